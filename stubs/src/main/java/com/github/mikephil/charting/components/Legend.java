// Stand-in for MPAndroidChart (not served by any registry here): legend settings (form, alignment, spacing, wrapping) used when the chart draws one entry per data set.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    private LegendForm mShape = LegendForm.SQUARE;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private boolean mDrawInside = false;
    private boolean mWordWrapEnabled = false;
    /**
     * The form size and entry spaces are stored in pixels here, by these defaults and by their
     * setters, so the getters return pixels; the library keeps these four values in dp and
     * converts them when it measures and draws the legend.
     */
    private float mFormSize = Utils.convertDpToPixel(8f);
    private float mXEntrySpace = Utils.convertDpToPixel(6f);
    private float mYEntrySpace = 0f;
    private float mFormToTextSpace = Utils.convertDpToPixel(5f);

    public Legend() {
        mTextSize = Utils.convertDpToPixel(10f);
        mXOffset = Utils.convertDpToPixel(5f);
        mYOffset = Utils.convertDpToPixel(3f);
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public LegendForm getForm() {
        return mShape;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return mHorizontalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        mVerticalAlignment = value;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return mVerticalAlignment;
    }

    public void setOrientation(LegendOrientation value) {
        mOrientation = value;
    }

    public LegendOrientation getOrientation() {
        return mOrientation;
    }

    public void setDrawInside(boolean value) {
        mDrawInside = value;
    }

    public boolean isDrawInsideEnabled() {
        return mDrawInside;
    }

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }


    /** Form size in dp. */
    public void setFormSize(float sizeDp) {
        mFormSize = Utils.convertDpToPixel(sizeDp);
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setXEntrySpace(float spaceDp) {
        mXEntrySpace = Utils.convertDpToPixel(spaceDp);
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public void setYEntrySpace(float spaceDp) {
        mYEntrySpace = Utils.convertDpToPixel(spaceDp);
    }

    public float getYEntrySpace() {
        return mYEntrySpace;
    }

    public void setFormToTextSpace(float spaceDp) {
        mFormToTextSpace = Utils.convertDpToPixel(spaceDp);
    }

    public float getFormToTextSpace() {
        return mFormToTextSpace;
    }
}
