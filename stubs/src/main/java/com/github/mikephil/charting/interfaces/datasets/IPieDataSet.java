// Stand-in for MPAndroidChart (not served by any registry here): what the pie renderer reads from a pie data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
    float getSliceSpace();

    float getSelectionShift();

    int getValueLineColor();
}
