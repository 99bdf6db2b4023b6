/*
 * Holds an axis's drawing settings and value range, and turns its tick values into label text.
 * calculate derives the minimum, maximum and range from the data bounds, except where
 * setAxisMinimum or setAxisMaximum fixed a bound; the reset methods hand that bound back to the
 * data. Labels come from entries through getValueFormatter, which builds or rebuilds a default
 * formatter to match decimals, and getLongestLabel scans those labels.
 */
package unnamed;

import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase
{
    public int axisLineColor;
    public DashPathEffect axisDashPathEffect;
    public float axisLineWidth;
    public float axisMaximum;
    public float axisMinimum;
    public boolean axisMaximumCustom;
    public boolean axisMinimumCustom;
    public float axisRange;
    public float[] centeredEntries;
    public int decimals;
    public boolean drawAxisLine;
    public boolean drawGridLines;
    public boolean drawLabels;
    public boolean drawZeroLine;
    /**
     * This count is kept apart from entries.length: hasEntries reads it, while label lookup and
     * getLongestLabel use the array length.
     */
    public int entryCount;
    public float[] entries;
    public float granularity;
    public boolean granularityEnabled;
    public boolean forceLabels;
    public DashPathEffect gridDashPathEffect;
    public int gridColor;
    public float gridLineWidth;
    public boolean enabled;
    /**
     * setLabelCount clamps this to between 2 and 25; the default of 6 is set directly, so it is
     * not clamped.
     */
    public int labelCount;
    public List<LimitLine> limitLines;
    /**
     * spaceMin and spaceMax pad the data bounds only for a bound that is not custom; a custom
     * bound ignores its padding.
     */
    public float spaceMax;
    public float spaceMin;
    public AxisValueFormatter valueFormatter;
    
    public AxisBase() {
        this.enabled = true;
        this.gridColor = -7829368;
        this.gridLineWidth = 1.0f;
        this.axisLineColor = -7829368;
        this.axisLineWidth = 1.0f;
        this.entries = new float[0];
        this.centeredEntries = new float[0];
        this.labelCount = 6;
        this.granularity = 1.0f;
        this.granularityEnabled = false;
        this.forceLabels = false;
        this.drawGridLines = true;
        this.drawAxisLine = true;
        this.drawLabels = false;
        this.gridDashPathEffect = null;
        this.axisDashPathEffect = null;
        this.drawZeroLine = false;
        this.spaceMin = 0.0f;
        this.spaceMax = 0.0f;
        this.axisMinimumCustom = false;
        this.axisMaximumCustom = false;
        this.axisMaximum = 0.0f;
        this.axisMinimum = 0.0f;
        this.axisRange = 0.0f;
        this.mSpaceTop = Utils.convertDpToPixel(10.0f);
        this.mSpaceBottom = Utils.convertDpToPixel(5.0f);
        this.mSpaceLabel = Utils.convertDpToPixel(5.0f);
        this.limitLines = new ArrayList<LimitLine>();
    }
    
    public void addLimitLine(final LimitLine e) {
        this.limitLines.add(e);
        this.limitLines.size();
    }
    
    /**
     * Example: with dataMin 3, dataMax 10, spaceMin 1 and spaceMax 2, the axis becomes 2 to 12
     * with range 10. If setAxisMinimum(0) was called first, spaceMin is ignored and the axis
     * becomes 0 to 12.
     */
    public void calculate(final float dataMin, final float dataMax) {
        float min;
        if (this.axisMinimumCustom) {
            min = this.axisMinimum;
        }
        else {
            min = dataMin - this.spaceMin;
        }
        float max;
        if (this.axisMaximumCustom) {
            max = this.axisMaximum;
        }
        else {
            max = dataMax + this.spaceMax;
        }
        // Equal bounds are widened by one on each side, so data of 5 to 5 with no padding gives 4
        // to 6 and a range of 2 rather than 0.
        if (Math.abs(max - min) == 0.0f) {
            max += 1.0f;
            min -= 1.0f;
        }
        this.axisMinimum = min;
        this.axisMaximum = max;
        this.axisRange = Math.abs(max - min);
    }
    
    public int getAxisLineColor() {
        return this.axisLineColor;
    }
    
    public DashPathEffect getAxisDashPathEffect() {
        return this.axisDashPathEffect;
    }
    
    public float getAxisLineWidth() {
        return this.axisLineWidth;
    }
    
    public float getAxisMaximum() {
        return this.axisMaximum;
    }
    
    public float getAxisMinimum() {
        return this.axisMinimum;
    }
    
    public float getGranularity() {
        return this.granularity;
    }
    
    public DashPathEffect getGridDashPathEffect() {
        return this.gridDashPathEffect;
    }
    
    public int getGridColor() {
        return this.gridColor;
    }
    
    public float getGridLineWidth() {
        return this.gridLineWidth;
    }
    
    public int getLabelCount() {
        return this.labelCount;
    }
    
    public List<LimitLine> getLimitLines() {
        return this.limitLines;
    }
    
    /**
     * Compares labels by character count, so on a tie the earlier label wins. Null labels are
     * skipped. With no entries, the starting string is returned unchanged.
     */
    public String getLongestLabel() {
        String s = "";
        for (int i = 0; i < this.entries.length; ++i) {
            final String formattedLabel = this.getFormattedLabel(i);
            String s2 = s;
            if (formattedLabel != null) {
                s2 = s;
                if (s.length() < formattedLabel.length()) {
                    s2 = formattedLabel;
                }
            }
            s = s2;
        }
        return s;
    }
    
    public AxisValueFormatter getValueFormatter() {
        // The formatter is rebuilt only when it is missing, or when it is a default formatter
        // whose digit count no longer matches decimals. A custom formatter is kept even after
        // decimals changes.
        if (this.valueFormatter == null || (this.valueFormatter instanceof DefaultAxisValueFormatter && ((DefaultAxisValueFormatter)this.valueFormatter).getDecimalDigits() != this.decimals)) {
            this.valueFormatter = new DefaultAxisValueFormatter(this.decimals);
        }
        return this.valueFormatter;
    }
    
    public String getFormattedLabel(final int n) {
        String s;
        // An index outside entries gives an empty label instead of an array exception.
        if (n < 0 || n >= this.entries.length) {
            s = "";
        }
        else {
            s = this.getValueFormatter().getFormattedValue(this.entries[n], this);
        }
        return s;
    }
    
    public boolean hasEntries() {
        // Both conditions must hold, so a count above zero still reports false while labels are
        // switched off.
        return this.drawLabels && this.entryCount > 0;
    }
    
    public boolean isDrawGridLinesEnabled() {
        return this.drawGridLines;
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }
    
    public boolean isDrawAxisLineEnabled() {
        return this.drawAxisLine;
    }
    
    public boolean isDrawZeroLineEnabled() {
        return this.drawZeroLine;
    }
    
    public boolean isDrawLabelsEnabled() {
        return this.drawLabels;
    }
    
    public boolean isGranularityEnabled() {
        return this.granularityEnabled;
    }
    
    public void removeAllLimitLines() {
        this.limitLines.clear();
    }
    
    public void resetAxisMaximum() {
        this.axisMaximumCustom = false;
    }
    
    public void resetAxisMinimum() {
        this.axisMinimumCustom = false;
    }
    
    public void setGridDashPathEffect(final DashPathEffect gridDashPathEffect) {
        this.gridDashPathEffect = gridDashPathEffect;
    }
    
    /**
     * The range is recomputed against the current minimum, which may be left over from an earlier
     * calculate. The custom flag then makes calculate keep this maximum.
     */
    public void setAxisMaximum(final float axisMaximum) {
        this.axisMaximumCustom = true;
        this.axisMaximum = axisMaximum;
        this.axisRange = Math.abs(axisMaximum - this.axisMinimum);
    }
    
    /**
     * Mirrors setAxisMaximum: later calls to calculate keep this minimum, and resetAxisMinimum
     * releases it.
     */
    public void setAxisMinimum(final float axisMinimum) {
        this.axisMinimumCustom = true;
        this.axisMinimum = axisMinimum;
        this.axisRange = Math.abs(this.axisMaximum - axisMinimum);
    }
    
    public void setDrawGridLines(final boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }
    
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    
    /**
     * Setting a granularity also switches it on, so setGranularityEnabled(false) has to come after
     * this call to keep it off.
     */
    public void setGranularity(final float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }
    
    public void setGranularityEnabled(final boolean granularityEnabled) {
        this.granularityEnabled = granularityEnabled;
    }
    
    public void setGridColor(final int gridColor) {
        this.gridColor = gridColor;
    }
    
    public void setLabelCount(final int labelCount) {
        int n;
        // Example: 40 becomes 25, and 0 or a negative value becomes 2. forceLabels is cleared on
        // every call.
        if ((n = labelCount) > 25) {
            n = 25;
        }
        int labelCount2;
        if ((labelCount2 = n) < 2) {
            labelCount2 = 2;
        }
        this.labelCount = labelCount2;
        this.forceLabels = false;
    }
    
    public void setLabelCount(final int labelCount, final boolean forceLabels) {
        this.setLabelCount(labelCount);
        // This must follow the one-argument call, which resets forceLabels to false.
        this.forceLabels = forceLabels;
    }
    
    public void setValueFormatter(final AxisValueFormatter valueFormatter) {
        // Passing null installs a default formatter built from the current decimals, not no
        // formatter.
        if (valueFormatter == null) {
            this.valueFormatter = new DefaultAxisValueFormatter(this.decimals);
        }
        else {
            this.valueFormatter = valueFormatter;
        }
    }
    
    public void setSpaceMax(final float spaceMax) {
        this.spaceMax = spaceMax;
    }
    
    public void setSpaceMin(final float spaceMin) {
        this.spaceMin = spaceMin;
    }
}
