// Stand-in for MPAndroidChart (not served by any registry here): axis labels with a fixed number of decimals.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public class DefaultAxisValueFormatter implements IAxisValueFormatter {
    private final DecimalFormat format;
    private final int digits;

    public DefaultAxisValueFormatter(int digits) {
        this.digits = Math.max(0, digits);
        StringBuilder p = new StringBuilder("###,###,###,##0");
        if (this.digits > 0) {
            p.append('.');
            for (int i = 0; i < this.digits; i++) p.append('0');
        }
        format = new DecimalFormat(p.toString());
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value);
    }

    public int getDecimalDigits() {
        return digits;
    }
}
