// Stand-in for material-dialogs 0.9.x (not served by any registry here): a plain Dialog with title, content, custom view, input, list, progress and buttons built in code.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Collection;

/**
 * Builds its whole view tree in code when constructed. The tree is a vertical LinearLayout
 * holding, in order, title, content, custom view, input field, progress bar with its label, item
 * list and a button row, and each part exists only when its Builder field is set. Button and list
 * clicks read their callbacks and flags from the Builder. The single-choice selection is stored in
 * Builder.selectedIndex, so dialogs built from one Builder share that selection.
 */
public class MaterialDialog extends Dialog implements View.OnClickListener {

    /** Called when a button is clicked. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /** Called with the input field's text when the positive button is clicked. */
    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    /** Called when a list item is clicked. */
    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    /** Called with the chosen item of a single-choice list; returning true allows the selection. */
    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    protected final Builder builder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextView titleView;
    private TextView contentView;
    private EditText inputView;
    private ListView listView;
    private ProgressBar progressBar;
    private TextView progressLabel;
    private Button positiveButton;
    private Button negativeButton;
    private int currentProgress;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildRoot());
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        if (builder.dismissListener != null) {
            setOnDismissListener(builder.dismissListener);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    private View buildRoot() {
        Context ctx = getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(24), dp(20), dp(24), dp(8));

        if (builder.title != null) {
            titleView = new TextView(ctx);
            titleView.setText(builder.title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleView.setGravity(builder.titleGravity.getGravityInt() | Gravity.CENTER_VERTICAL);
            root.addView(titleView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        contentView = new TextView(ctx);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentView.setPadding(0, dp(8), 0, dp(8));
        if (builder.content != null) {
            contentView.setText(builder.content);
        } else {
            contentView.setVisibility(View.GONE);
        }
        root.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (builder.customView != null) {
            View custom = builder.customView;
            if (custom.getParent() instanceof ViewGroup) {
                ((ViewGroup) custom.getParent()).removeView(custom);
            }
            if (builder.wrapCustomViewInScroll) {
                ScrollView scroll = new ScrollView(ctx);
                scroll.addView(custom);
                custom = scroll;
            }
            root.addView(custom, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (builder.inputCallback != null) {
            inputView = new EditText(ctx);
            inputView.setId(android.R.id.input);
            if (builder.inputHint != null) {
                inputView.setHint(builder.inputHint);
            }
            if (builder.inputType != -1) {
                inputView.setInputType(builder.inputType);
            }
            if (builder.inputMaxLength > 0) {
                inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.inputMaxLength)});
            }
            if (builder.inputPrefill != null) {
                inputView.setText(builder.inputPrefill);
                inputView.setSelection(inputView.getText().length());
            }
            if (builder.widgetColor != 0) {
                inputView.setBackgroundTintList(ColorStateList.valueOf(builder.widgetColor));
            }
            root.addView(inputView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (builder.progressMax != Integer.MIN_VALUE) {
            if (builder.progressIndeterminate) {
                progressBar = new ProgressBar(ctx);
                progressBar.setIndeterminate(true);
            } else {
                progressBar = new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setMax(builder.progressMax);
                progressBar.setProgress(0);
            }
            root.addView(progressBar, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (builder.progressShowMinMax && !builder.progressIndeterminate) {
                progressLabel = new TextView(ctx);
                progressLabel.setGravity(Gravity.END);
                root.addView(progressLabel, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                updateProgressLabel();
            }
        }

        if (builder.items != null) {
            listView = new ListView(ctx);
            listView.setAdapter(new ItemsAdapter());
            listView.setOnItemClickListener((parent, view, position, id) -> onItemClicked(view, position));
            root.addView(listView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        if (builder.positiveText != null || builder.negativeText != null) {
            LinearLayout buttons = new LinearLayout(ctx);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END);
            if (builder.negativeText != null) {
                negativeButton = makeButton(builder.negativeText, DialogAction.NEGATIVE);
                buttons.addView(negativeButton);
            }
            if (builder.positiveText != null) {
                positiveButton = makeButton(builder.positiveText, DialogAction.POSITIVE);
                buttons.addView(positiveButton);
            }
            root.addView(buttons, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (inputView != null) {
            inputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    checkInputRange();
                }
            });
            checkInputRange();
        }
        return root;
    }

    private Button makeButton(CharSequence text, DialogAction action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTag(action);
        button.setAllCaps(false);
        button.setBackground(null);
        if (builder.widgetColor != 0) {
            button.setTextColor(builder.widgetColor);
        }
        button.setOnClickListener(this);
        return button;
    }

    /** Disables the positive button while the input length is outside inputRange. */
    private void checkInputRange() {
        if (positiveButton == null || inputView == null) {
            return;
        }
        int length = inputView.getText().length();
        boolean disabled = (builder.inputMinLength > 0 && length < builder.inputMinLength)
                || (builder.inputMaxLength > 0 && length > builder.inputMaxLength);
        positiveButton.setEnabled(!disabled);
    }

    @Override
    public void onClick(View v) {
        DialogAction action = (DialogAction) v.getTag();
        if (action == DialogAction.POSITIVE) {
            if (builder.onPositive != null) {
                builder.onPositive.onClick(this, action);
            }
            if (builder.singleChoiceCallback != null && !builder.alwaysCallSingleChoiceCallback) {
                sendSingleChoice(null);
            }
            if (builder.inputCallback != null && inputView != null) {
                builder.inputCallback.onInput(this, inputView.getText());
            }
        } else if (action == DialogAction.NEGATIVE) {
            if (builder.onNegative != null) {
                builder.onNegative.onClick(this, action);
            }
        }
        if (builder.autoDismiss) {
            dismiss();
        }
    }

    private boolean sendSingleChoice(View itemView) {
        int index = builder.selectedIndex;
        CharSequence text = index >= 0 && index < builder.items.length ? builder.items[index] : null;
        return builder.singleChoiceCallback.onSelection(this, itemView, index, text);
    }

    private void onItemClicked(View view, int position) {
        if (builder.singleChoiceCallback != null) {
            boolean allow = true;
            int previous = builder.selectedIndex;
            if (builder.autoDismiss && builder.positiveText == null) {
                builder.selectedIndex = position;
                dismiss();
                allow = false;
                sendSingleChoice(view);
            } else if (builder.alwaysCallSingleChoiceCallback) {
                builder.selectedIndex = position;
                allow = sendSingleChoice(view);
                if (!allow) {
                    builder.selectedIndex = previous;
                }
            }
            if (allow) {
                builder.selectedIndex = position;
            }
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        } else if (builder.listCallback != null) {
            if (builder.autoDismiss) {
                dismiss();
            }
            builder.listCallback.onSelection(this, view, position, builder.items[position]);
        } else if (builder.autoDismiss) {
            dismiss();
        }
    }

    private class ItemsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return builder.items.length;
        }

        @Override
        public Object getItem(int position) {
            return builder.items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row;
            if (builder.singleChoiceCallback != null) {
                RadioButton radio = convertView instanceof RadioButton ? (RadioButton) convertView
                        : new RadioButton(parent.getContext());
                radio.setClickable(false);
                radio.setFocusable(false);
                radio.setChecked(position == builder.selectedIndex);
                if (builder.widgetColor != 0) {
                    radio.setButtonTintList(ColorStateList.valueOf(builder.widgetColor));
                }
                row = radio;
            } else {
                row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            }
            row.setText(builder.items[position]);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(dp(4), dp(12), dp(4), dp(12));
            row.setGravity(builder.itemsGravity.getGravityInt() | Gravity.CENTER_VERTICAL);
            if (builder.itemsColor != 0) {
                row.setTextColor(builder.itemsColor);
            }
            return row;
        }
    }

    private void updateProgressLabel() {
        if (progressLabel != null) {
            progressLabel.setText(currentProgress + "/" + builder.progressMax);
        }
    }

    public final void incrementProgress(int by) {
        setProgress(currentProgress + by);
    }

    public final void setProgress(int progress) {
        currentProgress = progress;
        Runnable update = () -> {
            if (progressBar != null && !builder.progressIndeterminate) {
                progressBar.setProgress(currentProgress);
            }
            updateProgressLabel();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            update.run();
        } else {
            mainHandler.post(update);
        }
    }

    public final int getCurrentProgress() {
        return currentProgress;
    }

    public final int getMaxProgress() {
        return builder.progressMax == Integer.MIN_VALUE ? -1 : builder.progressMax;
    }

    public void setContent(int contentRes) {
        setContent(getContext().getText(contentRes));
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
        contentView.setVisibility(content == null || content.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** The input field, or null when input(...) was not set. */
    public EditText getInputEditText() {
        return inputView;
    }

    /** The view passed to customView(...), or null. */
    public View getCustomView() {
        return builder.customView;
    }

    /** The button for an action, or null when that button has no text. */
    public Button getActionButton(DialogAction which) {
        // There is no neutral button in this stub, so NEUTRAL gives null, and clicking never
        // reaches a neutral callback. The real library has neutralText and returns that button for
        // NEUTRAL.
        return which == DialogAction.POSITIVE ? positiveButton
                : which == DialogAction.NEGATIVE ? negativeButton : null;
    }

    public final Builder getBuilder() {
        return builder;
    }

    public static class Builder {
        protected final Context context;
        CharSequence title;
        GravityEnum titleGravity = GravityEnum.START;
        CharSequence content;
        View customView;
        boolean wrapCustomViewInScroll;
        CharSequence positiveText;
        CharSequence negativeText;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;
        CharSequence inputHint;
        CharSequence inputPrefill;
        InputCallback inputCallback;
        int inputType = -1;
        int inputMinLength = -1;
        int inputMaxLength = -1;
        CharSequence[] items;
        ListCallback listCallback;
        ListCallbackSingleChoice singleChoiceCallback;
        int selectedIndex = -1;
        boolean alwaysCallSingleChoiceCallback;
        GravityEnum itemsGravity = GravityEnum.START;
        int itemsColor;
        int widgetColor;
        boolean progressIndeterminate;
        int progressMax = Integer.MIN_VALUE;
        boolean progressShowMinMax;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        boolean autoDismiss = true;
        DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleGravity(GravityEnum gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputCallback = callback;
            return this;
        }

        public Builder inputType(int type) {
            this.inputType = type;
            return this;
        }

        public Builder inputRange(int minLength, int maxLength) {
            this.inputMinLength = minLength;
            this.inputMaxLength = maxLength;
            return this;
        }

        public Builder items(int itemsRes) {
            return items(context.getResources().getTextArray(itemsRes));
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder items(Collection collection) {
            CharSequence[] array = new CharSequence[collection.size()];
            int i = 0;
            for (Object o : collection) {
                array[i++] = String.valueOf(o);
            }
            this.items = array;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            this.singleChoiceCallback = null;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoiceCallback = callback;
            this.listCallback = null;
            return this;
        }

        public Builder alwaysCallSingleChoiceCallback() {
            this.alwaysCallSingleChoiceCallback = true;
            return this;
        }

        public Builder itemsGravity(GravityEnum gravity) {
            this.itemsGravity = gravity;
            return this;
        }

        /**
         * A colour resource that cannot be resolved gives 0 here, and 0 means no colour is
         * applied. The real library resolves the colour without catching the exception, so such a
         * resource throws there.
         */
        private int color(int colorRes) {
            try {
                return context.getResources().getColor(colorRes, context.getTheme());
            } catch (RuntimeException e) {
                return 0;
            }
        }

        public Builder itemsColorRes(int colorRes) {
            this.itemsColor = color(colorRes);
            return this;
        }

        public Builder widgetColorRes(int colorRes) {
            this.widgetColor = color(colorRes);
            return this;
        }

        public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
            this.progressIndeterminate = indeterminate;
            this.progressMax = max;
            this.progressShowMinMax = showMinMax;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
