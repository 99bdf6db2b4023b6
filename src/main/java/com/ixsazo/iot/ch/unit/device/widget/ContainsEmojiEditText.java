package com.ixsazo.iot.ch.unit.device.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.Toast;

import com.ixsazo.iot.ch.util.FormatCheckUtil;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that drops emoji from whatever is typed or pasted and says so in a toast. The filter
 * stays on when callers set their own input filters.
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    private final InputFilter mEmojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String input = source.subSequence(start, end).toString();
            if (!containsEmoji(input)) {
                return null;
            }
            StringBuilder kept = new StringBuilder();
            for (int i = 0; i < input.length(); ) {
                int codePoint = input.codePointAt(i);
                if (!FormatCheckUtil.isEmoji(codePoint)) {
                    kept.appendCodePoint(codePoint);
                }
                i += Character.charCount(codePoint);
            }
            Toast.makeText(getContext(), "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
            return kept.toString();
        }
    };

    public ContainsEmojiEditText(Context context) {
        super(context);
        setFilters(getFilters());
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(getFilters());
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(getFilters());
    }

    /** Keeps the caller's filters and adds the emoji filter after them, once. */
    @Override
    public void setFilters(InputFilter[] filters) {
        if (mEmojiFilter == null) {
            // Called from the super constructor before this class's fields exist.
            super.setFilters(filters);
            return;
        }
        for (InputFilter filter : filters) {
            if (filter == mEmojiFilter) {
                super.setFilters(filters);
                return;
            }
        }
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = mEmojiFilter;
        super.setFilters(all);
    }

    /** True when the text holds at least one emoji; null and empty text hold none. */
    public static boolean containsEmoji(String source) {
        return FormatCheckUtil.containsEmoji(source);
    }
}
