package com.ixsazo.iot.ch.util;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece: getBuilder starts with a first piece, each append starts a
 * new piece, and each setter styles the current piece only. into() writes the result to a view.
 * Example: getBuilder("").append("库温:").append("5").setProportion(1.5f).append("℃") enlarges
 * only "5".
 */
public class RxTextToolUtil {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence mText;
        private int mForegroundColor;
        private boolean mHasForegroundColor;
        private float mProportion = -1;
        private boolean mBold;
        private Layout.Alignment mAlign;

        private Builder(CharSequence text) {
            mText = text == null ? "" : text;
        }

        /** Styles the current piece with this text colour (an ARGB colour, not a resource id). */
        public Builder setForegroundColor(int color) {
            mForegroundColor = color;
            mHasForegroundColor = true;
            return this;
        }

        /** Scales the current piece's text size by this factor. */
        public Builder setProportion(float proportion) {
            mProportion = proportion;
            return this;
        }

        public Builder setBold() {
            mBold = true;
            return this;
        }

        /** Aligns the paragraph of the current piece. */
        public Builder setAlign(Layout.Alignment align) {
            mAlign = align;
            return this;
        }

        /** Ends the current piece and starts a new, unstyled one with this text. */
        public Builder append(CharSequence text) {
            flush();
            mText = text == null ? "null" : text;
            return this;
        }

        public SpannableStringBuilder create() {
            flush();
            return mBuilder;
        }

        public void into(TextView textView) {
            if (textView != null) {
                textView.setText(create());
            }
        }

        /** Adds the current piece with its styles, then clears the styles. Empty pieces add nothing. */
        private void flush() {
            if (mText != null && mText.length() > 0) {
                int start = mBuilder.length();
                mBuilder.append(mText);
                int end = mBuilder.length();
                int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
                if (mHasForegroundColor) {
                    mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, flag);
                }
                if (mProportion != -1) {
                    mBuilder.setSpan(new RelativeSizeSpan(mProportion), start, end, flag);
                }
                if (mBold) {
                    mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
                }
                if (mAlign != null) {
                    mBuilder.setSpan(new AlignmentSpan.Standard(mAlign), start, end, flag);
                }
            }
            mText = null;
            mHasForegroundColor = false;
            mProportion = -1;
            mBold = false;
            mAlign = null;
        }
    }
}
