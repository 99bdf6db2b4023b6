package com.ixsazo.iot.ch.view.widget;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows lower-case letters as upper case (for tax numbers); the stored text is unchanged.
 */
public class TransInformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
