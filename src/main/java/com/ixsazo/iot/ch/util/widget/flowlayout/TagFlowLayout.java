/*
 * Rebuilds all of its children from the adapter whenever the adapter is set or reports a change,
 * wrapping each tag view in a checkable TagView container. The set of selected positions lives
 * here and changes only through setChildChecked and setChildUnChecked, which also flip the
 * container's checked state and notify the adapter. A child's index equals its adapter position
 * because each rebuild removes every view and then adds the containers in order; the code that
 * unchecks by position through getChildAt depends on that.
 */
package com.ixsazo.iot.ch.util.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * A FlowLayout of selectable tags from a TagAdapter. Tapping a tag toggles its selection (up to
 * the maximum when one is set; with a maximum of 1 a tap moves the selection), then the select
 * listener gets the whole selection and the click listener the tapped tag.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    /**
     * -1 means no limit; doSelect enforces only values above zero.
     */
    private int mSelectedMax = -1;
    /**
     * Adapter positions currently selected; the same numbers index the containers as children.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();

    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registers for change callbacks, so setSelectedList and notifyDataChanged on the adapter
        // rebuild this layout.
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /** At most this many tags selected at once; -1 (the default) for no limit. */
    public void setMaxSelectCount(int count) {
        // Lowering the limit below the current selection clears the whole selection instead of
        // trimming it. With 3 selected and a new limit of 2, all 3 are unchecked and the adapter
        // gets unSelected for each.
        if (mSelectedView.size() > count && count >= 0) {
            // Iterates over a copy because setChildUnChecked removes from the set being walked.
            for (Integer pos : new HashSet<>(mSelectedView)) {
                setChildUnChecked(pos, (TagView) getChildAt(pos));
            }
            mSelectedView.clear();
        }
        mSelectedMax = count;
    }

    /** The selected positions, in ascending order. */
    public Set<Integer> getSelectedList() {
        // A sorted copy, so callers neither see later changes nor can alter the selection.
        return new TreeSet<>(mSelectedView);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        // Taps made before a rebuild are dropped; the selection starts again from the adapter's
        // pre-checked set and setSelected.
        mSelectedView.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            TagView tagViewContainer = new TagView(getContext());
            // The tag view takes its drawable state from the container, so its state_checked
            // selectors follow the selection.
            tagView.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams tagParams = tagView.getLayoutParams();
            // The tag view's margins move to the container, since the container is the direct
            // child that the flow layout measures.
            if (tagParams instanceof MarginLayoutParams) {
                tagViewContainer.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) tagParams));
            } else {
                tagViewContainer.setLayoutParams(new MarginLayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            tagViewContainer.addView(tagView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(tagViewContainer);

            // Checked after addView, so the container is in place when the adapter's onSelected
            // receives the tag view.
            if (preChecked.contains(i) || adapter.setSelected(i, adapter.getItem(i))) {
                setChildChecked(i, tagViewContainer);
            }
            // Made non-clickable so taps fall through to the container's listener.
            tagView.setClickable(false);
            final int position = i;
            final TagView container = tagViewContainer;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click listener fires on every tap, even when doSelect refuses a new
                    // selection because the limit is reached.
                    doSelect(container, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(container, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void setChildChecked(int position, TagView view) {
        view.setChecked(true);
        mSelectedView.add(position);
        mTagAdapter.onSelected(position, view.getTagView());
    }

    private void setChildUnChecked(int position, TagView view) {
        view.setChecked(false);
        mSelectedView.remove(position);
        mTagAdapter.unSelected(position, view.getTagView());
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            // With a limit of 1 and one tag selected, tapping another tag moves the selection: the
            // old tag is unchecked first, then the new one is checked.
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                Integer pre = mSelectedView.iterator().next();
                setChildUnChecked(pre, (TagView) getChildAt(pre));
                setChildChecked(position, child);
            } else {
                // When the limit is reached, the tap changes nothing and the select listener is
                // not called.
                if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                    return;
                }
                setChildChecked(position, child);
            }
        } else {
            setChildUnChecked(position, child);
        }
        if (mOnSelectListener != null) {
            // The listener gets a copy, so keeping or changing it does not touch the selection.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }
}
