/*
 * Shows a list of UserSortModel entries grouped by first sort letter, each row with an optional
 * letter header, a name and a checkbox, and lets at most five entries be checked at once. getView
 * uses getSectionForPosition together with getPositionForSection so that a row shows its header
 * only when it is the first row with that upper-cased first letter. Name taps and checkbox changes
 * are reported through two listener interfaces. The host must set both listeners before rows are
 * tapped, because neither is null-checked when called. updateListView swaps in a new list and
 * refreshes the rows.
 */
package com.ixsazo.iot.ch.view.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.unit.model.UserSortModel;
import com.ixsazo.iot.ch.view.widget.GuideView;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Must be non-null, since getCount and the section lookups use it directly. updateListView
     * replaces the reference, not the contents.
     */
    private List<UserSortModel> list = null;
    private Context mContext;
    private OnShowItemClickListener onShowItemClickListener;
    private OnItemClickListener onItemClickListener;
    private boolean guide = false;
    private GuideView guideViewAssign;

    public SortAdapter(Context mContext, List<UserSortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }


    public void updateListView(List<UserSortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        final UserSortModel mContent = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_select_user_old, null);
            viewHolder.tvTitle = view.findViewById(R.id.tv_user_name);
            viewHolder.tvLetter = view.findViewById(R.id.tv_catagory);
            viewHolder.cb_select = view.findViewById(R.id.cb_select);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        viewHolder.tvTitle.setText(list.get(position).getUserName());
        // A new listener is attached on each bind, so the click reports the model of the row now
        // bound, not the model the recycled view first showed.
        viewHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(mContent);
            }
        });

        if (mContent.isShow()) {
            viewHolder.cb_select.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cb_select.setVisibility(View.GONE);
        }

        // The listener is detached before setChecked restores the box from isCheck. Otherwise the
        // old listener would fire for the previous row's model.
        viewHolder.cb_select.setOnCheckedChangeListener(null);
        viewHolder.cb_select.setChecked(mContent.isCheck());
        viewHolder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Counts the entries already checked, and the current entry is not yet marked.
                    // With 4 checked, this one is accepted and the total becomes 5. With 5
                    // checked, it is rejected.
                    int count = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isCheck()) {
                            count++;
                        }
                    }
                    if (count < 5) {
                        mContent.setCheck(true);
                    } else {
                        // Unchecking here runs this listener again with false, which clears the
                        // model's flag and calls onShowItemClick. The outer call then calls it
                        // once more.
                        compoundButton.setChecked(false);
                        Toast.makeText(mContext, "单次最多只能选择5个子用户！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mContent.setCheck(false);
                }
                // Reached for checks and unchecks alike, including a rejected check.
                onShowItemClickListener.onShowItemClick(mContent);
            }
        });

        return view;

    }

    /**
     * Overlays a guide image below the given target view, with a rectangular highlight offset 50
     * downward. Tapping the guide hides it through guideViewAssign, which is assigned by build()
     * before show() makes it tappable.
     */
    public void showAssignGuideView(View view) {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.mipmap.img_new_task_guide);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);
        guideViewAssign = GuideView.Builder
                .newInstance(mContext)
                .setTargetView(view)//设置目标
                .setCustomGuideView(imageView)
                .setDirction(GuideView.Direction.BOTTOM)
                .setShape(GuideView.MyShape.RECTANGULAR)// 设置矩形显示区域
                .setBgColor(mContext.getResources().getColor(R.color.shadow))//设置背景色
                .setRadius(10)//设置半径
                .setOffset(0, 50)
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideViewAssign.hide();
                    }
                })
                .build();


        guideViewAssign.show();
    }

    public static final class ViewHolder {
        public TextView tvLetter;
        public TextView tvTitle;
        public CheckBox cb_select;
    }


    @Override
    public int getSectionForPosition(int position) {
        // The section id is the char code of the upper-cased first sort letter, e.g. 'A' is 65.
        // sortLetters must not be empty.
        return list.get(position).getSortLetters().toUpperCase().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan that returns the first index whose upper-cased first letter equals section,
        // or -1 if none does. getView calls this for every row, so each bind costs a pass over the
        // list.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section objects are provided; only the mapping between positions and section ids is
        // implemented.
        return null;
    }

    public interface OnItemClickListener {
        public void onItemClick(UserSortModel userSortModel);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnShowItemClickListener {
        public void onShowItemClick(UserSortModel userSortModel);
    }

    public void setOnShowItemClickListener(OnShowItemClickListener onShowItemClickListener) {
        this.onShowItemClickListener = onShowItemClickListener;
    }
}
