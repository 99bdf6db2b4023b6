// Stand-in for MPAndroidChart (not served by any registry here): a line part and a bar part drawn together in one combined chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    @Override
    public void notifyDataChanged() {
        ArrayList<IDataSet<? extends Entry>> all = new ArrayList<>();
        if (mLineData != null) all.addAll(mLineData.getDataSets());
        if (mBarData != null) all.addAll(mBarData.getDataSets());
        mDataSets = all;
        super.notifyDataChanged();
    }
}
