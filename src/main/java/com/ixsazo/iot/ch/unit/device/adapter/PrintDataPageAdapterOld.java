/*
 * Builds the rows of a printable table of readings. Each getView call inflates a new row and fills
 * mColumnNum cells: column 0 is the timestamp, and columns 1 to 8 are probes. For probe column j,
 * the limits come from probeBeans entry j-1 and are combined with the row's value, state and unit
 * into a ProbeBean. setProbeValue then writes the text and adds an up or down arrow when the value
 * lies outside those limits. Cells are styled only through the text size of the time cell; no
 * colour is set.
 */
package com.ixsazo.iot.ch.unit.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.bean.DeviceDataBean;
import com.ixsazo.iot.ch.bean.ProbeBean;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.util.Utils;

import java.util.List;

public class PrintDataPageAdapterOld extends BaseAdapter {
    private List<DeviceDataBean> mDataLists;
    private Context mContext;
    private int mColumnNum=0;
    /**
     * Read by position: column j uses entry j-1, so the list needs at least mColumnNum-1 entries.
     */
    private List<ProbeBean> probeBeans;


    public PrintDataPageAdapterOld() {
        super();
    }

    public PrintDataPageAdapterOld(Context mContext, List<DeviceDataBean> mDataLists, int mColumnNum, List<ProbeBean> probeBeans) {
        super();
        this.mContext = mContext;
        this.mDataLists = mDataLists;
        this.mColumnNum = mColumnNum;
        this.probeBeans = probeBeans;
    }
    /**
     * Gives "↑" when the value is above the upper limit, "↓" when it is below the lower limit, and
     * "" otherwise, including exactly at a limit. For example, high "30", low "10" and value
     * "32.5" give "↑".
     */
    private String getRangeSymbol(String highRansge, String lowRange, String realTimeTemp) {
        String symbol = "";
        // If any of the three strings is empty, no parsing is tried and the symbol stays "".
        if (!TextUtils.isEmpty(highRansge) && !TextUtils.isEmpty(lowRange) && !TextUtils.isEmpty(realTimeTemp)) {

            try {
                float temp, high, low;
                high = Float.parseFloat(highRansge);
                low = Float.parseFloat(lowRange);
                temp = Float.parseFloat(realTimeTemp);
                if (temp > high)
                    symbol =  "↑";
                else if (temp < low)
                    symbol = "↓";
            } catch (NumberFormatException ignore) {
                ignore.printStackTrace();
            }
        }
        return symbol;
    }

    private void setProbeValue(ProbeBean probeBean, TextView textView) {
        String value = probeBean.getCurrentValue();
        String type = probeBean.getType();

        int state = probeBean.getState();

        // States 0 and 5 show the closed text and 255 the error text. Every other state takes the
        // same path, with no state-based colour.
        if (state == 0 || state == 5) {
            textView.setText(R.string.probe_closed);
        } else if (state == 255) {
            textView.setText(R.string.probe_error);
        } else  {
            if (value == null || value.length() == 0) {
                textView.setText(R.string.probe_error);
            } else {
                // For example, "32.5" + "℃" + "↑" gives "32.5℃↑"; an in-range value shows with no
                // suffix.
                textView.setText(value + type +getRangeSymbol(probeBean.getUpperLimit(),probeBean.getLowerLimit(),value));
            }
        }
    }

    @Override
    public DeviceDataBean getItem(int position) {
        return mDataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: each call inflates a new row, so no cells from an earlier
        // item can remain.
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.datapage_list_row_layout, null);
        LinearLayout linetitle = (LinearLayout) view1.findViewById(R.id.listViewRow);

        if (linetitle != null) {
            linetitle.removeAllViews();
        }
        DeviceDataBean datalist = mDataLists.get(position);
        // The loop starts at 0, so the time cell counts as one of mColumnNum.
        for (int j = 0; j < mColumnNum; j++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.data_print_item_text, null);
            TextView viewId = (TextView) view.findViewById(R.id.itemValueTv);

            // A null row bean adds no cells, which leaves an empty row.
            if(datalist!=null){
                switch (j) {
                    case 0:
                        viewId.setText(DateUtils.formatDate1(datalist.getCreateTime().time,"yyyy-MM-dd HH:mm:ss"));
                        // The time text is sp_25 when there are exactly 3 columns and sp_28
                        // otherwise.
                        if(mColumnNum==3){
                            viewId.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.sp_25));
                        }else{
                            viewId.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.sp_28));
                        }
                        break;
                    case 1:
                        // Probe 1 takes its upper and lower limits from probeBeans entry 0; each
                        // later case follows the same offset.
                        ProbeBean probeBean1 = new ProbeBean(datalist.getProbe1(), datalist.getProbe1State(), datalist.getProbe1Type(),probeBeans.get(0).getUpperLimit(),probeBeans.get(0).getLowerLimit());
                        setProbeValue(probeBean1, viewId);
                        break;
                    case 2:
                        ProbeBean probeBean2 = new ProbeBean(datalist.getProbe2(), datalist.getProbe2State(), datalist.getProbe2Type(),probeBeans.get(1).getUpperLimit(),probeBeans.get(1).getLowerLimit());
                        setProbeValue(probeBean2, viewId);
                        break;
                    case 3:
                        ProbeBean probeBean3 = new ProbeBean(datalist.getProbe3(), datalist.getProbe3State(), datalist.getProbe3Type(),probeBeans.get(2).getUpperLimit(),probeBeans.get(2).getLowerLimit());
                        setProbeValue(probeBean3, viewId);
                        break;
                    case 4:
                        ProbeBean probeBean4 = new ProbeBean(datalist.getProbe4(), datalist.getProbe4State(), datalist.getProbe4Type(),probeBeans.get(3).getUpperLimit(),probeBeans.get(3).getLowerLimit());
                        setProbeValue(probeBean4, viewId);
                        break;
                    case 5:
                        ProbeBean probeBean5 = new ProbeBean(datalist.getProbe5(), datalist.getProbe5State(), datalist.getProbe5Type(),probeBeans.get(4).getUpperLimit(),probeBeans.get(4).getLowerLimit());
                        setProbeValue(probeBean5, viewId);
                        break;
                    case 6:
                        ProbeBean probeBean6 = new ProbeBean(datalist.getProbe6(), datalist.getProbe6State(), datalist.getProbe6Type(),probeBeans.get(5).getUpperLimit(),probeBeans.get(5).getLowerLimit());
                        setProbeValue(probeBean6, viewId);
                        break;
                    case 7:
                        ProbeBean probeBean7 = new ProbeBean(datalist.getProbe7(), datalist.getProbe7State(), datalist.getProbe7Type(),probeBeans.get(6).getUpperLimit(),probeBeans.get(6).getLowerLimit());
                        setProbeValue(probeBean7, viewId);
                        break;
                    case 8:
                        ProbeBean probeBean8 = new ProbeBean(datalist.getProbe8(), datalist.getProbe8State(), datalist.getProbe8Type(),probeBeans.get(7).getUpperLimit(),probeBeans.get(7).getLowerLimit());
                        setProbeValue(probeBean8, viewId);
                        break;
                    default:
                        break;
                }
                // With more than 4 columns, each cell is a quarter of the display width (1080 px
                // gives 270 px). Otherwise the width is shared by integer division: 1080 / 3 = 360
                // px.
                if(mColumnNum>4){
                    linetitle.addView(view, new LinearLayout.LayoutParams((int) (Utils.displayWidth*0.25f), LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                }else{
                    linetitle.addView(view, new LinearLayout.LayoutParams(Utils.displayWidth/mColumnNum, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                }
            }
        }
        return view1;
    }

    @Override
    public int getCount() {
        // One row per reading, read from the caller's list on each call.
        return mDataLists.size();
    }

}
