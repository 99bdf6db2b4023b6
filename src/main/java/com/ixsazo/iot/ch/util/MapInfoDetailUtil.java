/*
 * Fills a probe detail view with up to eight rows, each a row layout, name label and value label
 * found by id. getMapProbeView takes names and current readings from the DeviceBean's probe array.
 * getTrackProbeView takes names from that array but values, units and states from one
 * DeviceDataBean record, and also sets a status line to alarm or normal. Each reading goes to
 * setProbeValue or setTrackProbeValue, which share one rule set: clamp negative humidity to zero,
 * reset the theme text color, then choose text and color by probe state. Rows are only ever made
 * visible, never hidden.
 */
package com.ixsazo.iot.ch.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.bean.DeviceBean;
import com.ixsazo.iot.ch.bean.DeviceDataBean;
import com.ixsazo.iot.ch.bean.ProbeBean;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

public class MapInfoDetailUtil {
    //地图页说有探头信息
    public static void getMapProbeView(DeviceBean mDeviceBean, View mapProbeDetailView) {
        LinearLayout llProbe1 = mapProbeDetailView.findViewById(R.id.ll_probe1);
        TextView tvProbe1Name = mapProbeDetailView.findViewById(R.id.tv_probe1_name);
        AppCompatTextView tvProbe1 = mapProbeDetailView.findViewById(R.id.tv_probe1_value);
        LinearLayout llProbe2 = mapProbeDetailView.findViewById(R.id.ll_probe2);
        TextView tvProbe2Name = mapProbeDetailView.findViewById(R.id.tv_probe2_name);
        AppCompatTextView tvProbe2 = mapProbeDetailView.findViewById(R.id.tv_probe2_value);
        LinearLayout llProbe3 = mapProbeDetailView.findViewById(R.id.ll_probe3);
        TextView tvProbe3Name = mapProbeDetailView.findViewById(R.id.tv_probe3_name);
        AppCompatTextView tvProbe3 = mapProbeDetailView.findViewById(R.id.tv_probe3_value);
        LinearLayout llProbe4 = mapProbeDetailView.findViewById(R.id.ll_probe4);
        TextView tvProbe4Name = mapProbeDetailView.findViewById(R.id.tv_probe4_name);
        AppCompatTextView tvProbe4 = mapProbeDetailView.findViewById(R.id.tv_probe4_value);
        LinearLayout llProbe5 = mapProbeDetailView.findViewById(R.id.ll_probe5);
        TextView tvProbe5Name = mapProbeDetailView.findViewById(R.id.tv_probe5_name);
        AppCompatTextView tvProbe5 = mapProbeDetailView.findViewById(R.id.tv_probe5_value);
        LinearLayout llProbe6 = mapProbeDetailView.findViewById(R.id.ll_probe6);
        TextView tvProbe6Name = mapProbeDetailView.findViewById(R.id.tv_probe6_name);
        AppCompatTextView tvProbe6 = mapProbeDetailView.findViewById(R.id.tv_probe6_value);
        LinearLayout llProbe7 = mapProbeDetailView.findViewById(R.id.ll_probe7);
        TextView tvProbe7Name = mapProbeDetailView.findViewById(R.id.tv_probe7_name);
        AppCompatTextView tvProbe7 = mapProbeDetailView.findViewById(R.id.tv_probe7_value);
        LinearLayout llProbe8 = mapProbeDetailView.findViewById(R.id.ll_probe8);
        TextView tvProbe8Name = mapProbeDetailView.findViewById(R.id.tv_probe8_name);
        AppCompatTextView tvProbe8 = mapProbeDetailView.findViewById(R.id.tv_probe8_value);
        int probeCount = mDeviceBean.getProbeCount();
        ProbeBean[] probeBeans = mDeviceBean.getProbes();
        // Cases have no break, so execution falls through from the matching count down to case 1:
        // a count of 3 fills rows 3, 2 and 1 in that order and leaves rows 4 to 8 untouched.
        switch (probeCount) {
            case 8:
                llProbe8.setVisibility(View.VISIBLE);
                // The name gets a trailing colon, so a probe named T8 shows as T8:, and a null
                // name shows as null: through string concatenation.
                tvProbe8Name.setText(probeBeans[7].getName() + ":");
                // The whole DeviceBean is passed along because the formatter checks its last data
                // time for states without their own case.
                setProbeValue(mDeviceBean, probeBeans[7], tvProbe8);
            case 7:
                llProbe7.setVisibility(View.VISIBLE);
                tvProbe7Name.setText(probeBeans[6].getName() + ":");
                setProbeValue(mDeviceBean, probeBeans[6], tvProbe7);
            case 6:
                llProbe6.setVisibility(View.VISIBLE);
                tvProbe6Name.setText(probeBeans[5].getName() + ":");
                setProbeValue(mDeviceBean, probeBeans[5], tvProbe6);
            case 5:
                llProbe5.setVisibility(View.VISIBLE);
                tvProbe5Name.setText(probeBeans[4].getName() + ":");
                setProbeValue(mDeviceBean, probeBeans[4], tvProbe5);
            case 4:
                llProbe4.setVisibility(View.VISIBLE);
                tvProbe4Name.setText(probeBeans[3].getName() + ":");
                setProbeValue(mDeviceBean, probeBeans[3], tvProbe4);
            case 3:
                llProbe3.setVisibility(View.VISIBLE);
                tvProbe3Name.setText(probeBeans[2].getName() + ":");
                setProbeValue(mDeviceBean, probeBeans[2], tvProbe3);
            case 2:
                llProbe2.setVisibility(View.VISIBLE);
                tvProbe2Name.setText(probeBeans[1].getName() + ":");
                setProbeValue(mDeviceBean, probeBeans[1], tvProbe2);
            case 1:
                llProbe1.setVisibility(View.VISIBLE);
                tvProbe1Name.setText(probeBeans[0].getName() + ":");
                setProbeValue(mDeviceBean, probeBeans[0], tvProbe1);
        }

    }

    /**
     * Uses the same view ids and fall-through as getMapProbeView, plus txtStatus. Reading, unit
     * and state for row n come from the DeviceDataBean getters with that number, not from the
     * ProbeBean, so the ProbeBean array is only needed for the names but must still hold
     * probeCount entries.
     */
    public static  void getTrackProbeView(DeviceBean mDeviceBean, DeviceDataBean mDeviceDataBean, View inflate) {
        TextView txtStatus = inflate.findViewById(R.id.txtStatus);
        LinearLayout llProbe1 = inflate.findViewById(R.id.ll_probe1);
        TextView tvProbe1Name = inflate.findViewById(R.id.tv_probe1_name);
        AppCompatTextView tvProbe1 = inflate.findViewById(R.id.tv_probe1_value);
        LinearLayout llProbe2 = inflate.findViewById(R.id.ll_probe2);
        TextView tvProbe2Name = inflate.findViewById(R.id.tv_probe2_name);
        AppCompatTextView tvProbe2 = inflate.findViewById(R.id.tv_probe2_value);
        LinearLayout llProbe3 = inflate.findViewById(R.id.ll_probe3);
        TextView tvProbe3Name = inflate.findViewById(R.id.tv_probe3_name);
        AppCompatTextView tvProbe3 = inflate.findViewById(R.id.tv_probe3_value);
        LinearLayout llProbe4 = inflate.findViewById(R.id.ll_probe4);
        TextView tvProbe4Name = inflate.findViewById(R.id.tv_probe4_name);
        AppCompatTextView tvProbe4 = inflate.findViewById(R.id.tv_probe4_value);
        LinearLayout llProbe5 = inflate.findViewById(R.id.ll_probe5);
        TextView tvProbe5Name = inflate.findViewById(R.id.tv_probe5_name);
        AppCompatTextView tvProbe5 = inflate.findViewById(R.id.tv_probe5_value);
        LinearLayout llProbe6 = inflate.findViewById(R.id.ll_probe6);
        TextView tvProbe6Name = inflate.findViewById(R.id.tv_probe6_name);
        AppCompatTextView tvProbe6 = inflate.findViewById(R.id.tv_probe6_value);
        LinearLayout llProbe7 = inflate.findViewById(R.id.ll_probe7);
        TextView tvProbe7Name = inflate.findViewById(R.id.tv_probe7_name);
        AppCompatTextView tvProbe7 = inflate.findViewById(R.id.tv_probe7_value);
        LinearLayout llProbe8 = inflate.findViewById(R.id.ll_probe8);
        TextView tvProbe8Name = inflate.findViewById(R.id.tv_probe8_name);
        AppCompatTextView tvProbe8 = inflate.findViewById(R.id.tv_probe8_value);
        // Collects an alarm across the fall-through; only probes within probeCount are checked, so
        // a state 3 on probe 5 is ignored when the count is 4.
        boolean isAlarm = false;
        int probeCount = mDeviceBean.getProbeCount();
        ProbeBean[] probeBeans = mDeviceBean.getProbes();
        switch (probeCount) {
            case 8:
                llProbe8.setVisibility(View.VISIBLE);
                tvProbe8Name.setText(probeBeans[7].getName() + ":");
                setTrackProbeValue(mDeviceBean, mDeviceDataBean.getProbe8(),mDeviceDataBean.getProbe8Type(),mDeviceDataBean.getProbe8State(), tvProbe8);
                // States 3 and 7 are the two that setTrackProbeValue colors red; states 2 and 6
                // get the other alarm color but do not set the status line to alarm. For example,
                // count 2 with probe 2 in state 6 and probe 1 in state 3 gives alarm, through
                // probe 1.
                if (mDeviceDataBean.getProbe8State() == 3 || mDeviceDataBean.getProbe8State()== 7 ) {
                    isAlarm = true;
                }
            case 7:
                llProbe7.setVisibility(View.VISIBLE);
                tvProbe7Name.setText(probeBeans[6].getName() + ":");
                setTrackProbeValue(mDeviceBean, mDeviceDataBean.getProbe7(),mDeviceDataBean.getProbe7Type(),mDeviceDataBean.getProbe7State(), tvProbe7);
                if (mDeviceDataBean.getProbe7State() == 3 || mDeviceDataBean.getProbe7State() == 7) {
                    isAlarm = true;
                }
            case 6:
                llProbe6.setVisibility(View.VISIBLE);
                tvProbe6Name.setText(probeBeans[5].getName() + ":");
                setTrackProbeValue(mDeviceBean, mDeviceDataBean.getProbe6() ,mDeviceDataBean.getProbe6Type(),mDeviceDataBean.getProbe6State(), tvProbe6);
                if (mDeviceDataBean.getProbe6State()== 3 || mDeviceDataBean.getProbe6State() == 7) {
                    isAlarm = true;
                }
            case 5:
                llProbe5.setVisibility(View.VISIBLE);
                tvProbe5Name.setText(probeBeans[4].getName() + ":");
                setTrackProbeValue(mDeviceBean, mDeviceDataBean.getProbe5(),mDeviceDataBean.getProbe5Type(),mDeviceDataBean.getProbe5State(), tvProbe5);
                if (mDeviceDataBean.getProbe5State() == 3 || mDeviceDataBean.getProbe5State() == 7) {
                    isAlarm = true;
                }
            case 4:
                llProbe4.setVisibility(View.VISIBLE);
                tvProbe4Name.setText(probeBeans[3].getName() + ":");
                setTrackProbeValue(mDeviceBean, mDeviceDataBean.getProbe4(),mDeviceDataBean.getProbe4Type(),mDeviceDataBean.getProbe4State(), tvProbe4);
                if (mDeviceDataBean.getProbe4State() == 3 || mDeviceDataBean.getProbe4State() == 7) {
                    isAlarm = true;
                }
            case 3:
                llProbe3.setVisibility(View.VISIBLE);
                tvProbe3Name.setText(probeBeans[2].getName() + ":");
                setTrackProbeValue(mDeviceBean, mDeviceDataBean.getProbe3(),mDeviceDataBean.getProbe3Type(),mDeviceDataBean.getProbe3State(), tvProbe3);
                if (mDeviceDataBean.getProbe3State() == 3 || mDeviceDataBean.getProbe3State() == 7) {
                    isAlarm = true;
                }
            case 2:
                llProbe2.setVisibility(View.VISIBLE);
                tvProbe2Name.setText(probeBeans[1].getName() + ":");
                setTrackProbeValue(mDeviceBean, mDeviceDataBean.getProbe2(),mDeviceDataBean.getProbe2Type(),mDeviceDataBean.getProbe2State(), tvProbe2);
                if (mDeviceDataBean.getProbe2State() == 3 || mDeviceDataBean.getProbe2State() == 7) {
                    isAlarm = true;
                }
            case 1:
                llProbe1.setVisibility(View.VISIBLE);
                tvProbe1Name.setText(probeBeans[0].getName() + ":");
                setTrackProbeValue(mDeviceBean, mDeviceDataBean.getProbe1(),mDeviceDataBean.getProbe1Type(),mDeviceDataBean.getProbe1State(), tvProbe1);
                if (mDeviceDataBean.getProbe1State() == 3 || mDeviceDataBean.getProbe1State() == 7) {
                    isAlarm = true;
                }
        }
        // The status text is always written, so a count that matches no case still shows the
        // normal string.
        if(isAlarm){
            txtStatus.setText(R.string.device_alarm);
        }else{
            txtStatus.setText(R.string.logger_normal);
        }
    }

    /**
     * Formats one ProbeBean reading into textView, with the value from getCurrentValue, the unit
     * suffix from getType and the state from getState.
     */
    public static void setProbeValue(DeviceBean mDeviceBean, ProbeBean probeBean, TextView textView) {
        String probeValue = probeBean.getCurrentValue();
        // The type string is appended after the value as its unit, so value 45 with type %RH shows
        // 45%RH.
        String probeUnit = probeBean.getType();
        if (!TextUtils.isEmpty(probeUnit)) {
            if(probeUnit.equals("%RH")){//要对负湿度进行处理
                // Any value containing a minus sign becomes 0, so -3.2 with unit %RH shows 0%RH;
                // other units keep their negative values.
                if(!TextUtils.isEmpty(probeValue) && probeValue.contains("-")){
                    probeValue = "0";
                }
            }
        }
        int probeStatus = probeBean.getState();
        // Resources come from the application context, so no activity is needed to call this.
        Context mContext = MyApplication.getInstance();

        // The theme color is set before the state switch so each call starts from it; without
        // this, a label reused after a red alarm would keep the alarm color in states 0, 5, 255
        // and the default branch, which set no color of their own.
        boolean isDarkMode = BaseActivity.getDarkModeStatus(mContext);
        if (isDarkMode) { //深色模式
            textView.setTextColor(mContext.getResources().getColor(R.color.main_text_color_dark));
        } else {//浅色模式
            textView.setTextColor(mContext.getResources().getColor(R.color.main_text_color_light));
        }
        // States 2 and 6 use one alarm color, 3 and 7 use red, 0 and 5 show the closed text, 255
        // shows the error text, and every other value goes to the default branch.
        switch (probeStatus) {
            case 0:
            case 5://未启用
                textView.setText(R.string.probe_closed);
                break;
            case 2:
            case 6://超温
                // A fixed ARGB color literal, distinct from the red used for states 3 and 7.
                textView.setTextColor(-32256);
                // An alarm state with a null or empty value shows the error text rather than the
                // bare unit.
                if (probeValue == null || probeValue.length() == 0) {
                    textView.setText(R.string.probe_error);
                } else {
                    textView.setText(probeValue + probeUnit);
                }
                break;
            case 3://低温
            case 7:
                textView.setTextColor(Color.RED);
                if (probeValue == null || probeValue.length() == 0) {
                    textView.setText(R.string.probe_error);
                } else {
                    textView.setText(probeValue + probeUnit);
                }
                break;
            case 255:
                // State 255 shows the error text whatever value is present.
                textView.setText(R.string.probe_error);
                break;
            default:
                //其他状态：没有上传过数据时显示 ---
                if (mDeviceBean.getLastDataTime() == null || mDeviceBean.getLastDataTime().time <= 0) {
                    // A null last data time, or one whose time field is 0 or less, counts as never
                    // uploaded; for example state 1 with time 0 shows --- even when a value is
                    // present.
                    textView.setText("---");
                } else {
                    // Once data has been uploaded, an empty value in a non-alarm state shows the
                    // error text.
                    if (probeValue == null || probeValue.length() == 0) {
                        textView.setText(R.string.probe_error);
                    } else {
                        textView.setText(probeValue + probeUnit);
                    }
                }
                break;
        }

    }
    /**
     * Applies the same rules as setProbeValue to a value, unit and state passed in directly, as
     * read from a DeviceDataBean record; mDeviceBean is read only in the default branch, for its
     * last data time.
     */
    public static void setTrackProbeValue(DeviceBean mDeviceBean, String probeValue, String probeUnit, int probeStatus, TextView textView) {
        //按探头状态设置数值和颜色，探头可能是关闭、正常、超温、低温、异常等状态
        if (!TextUtils.isEmpty(probeUnit)) {
            if(probeUnit.equals("%RH")){//要对负湿度进行处理
                if(!TextUtils.isEmpty(probeValue) && probeValue.contains("-")){
                    // Only the local parameter is replaced; the caller's DeviceDataBean keeps its
                    // negative humidity value.
                    probeValue = "0";
                }
            }
        }
        Context mContext = MyApplication.getInstance();
        boolean isDarkMode = BaseActivity.getDarkModeStatus(mContext);
        if (isDarkMode) { //深色模式
            // Theme color first, for the same reason as in setProbeValue: states that set no color
            // must not keep a color left by an earlier call.
            textView.setTextColor(mContext.getResources().getColor(R.color.main_text_color_dark));
        } else {//浅色模式
            textView.setTextColor(mContext.getResources().getColor(R.color.main_text_color_light));
        }
        switch (probeStatus) {
            case 0:
            case 5://未启用
                textView.setText(R.string.probe_closed);
                break;
            case 2:
            case 6://超温
                // Same alarm color literal as setProbeValue uses for states 2 and 6.
                textView.setTextColor(-32256);
                if (probeValue == null || probeValue.length() == 0) {
                    textView.setText(R.string.probe_error);
                } else {
                    textView.setText(probeValue + probeUnit);
                }
                break;
            case 3://低温
            case 7:
                textView.setTextColor(Color.RED);
                if (probeValue == null || probeValue.length() == 0) {
                    textView.setText(R.string.probe_error);
                } else {
                    textView.setText(probeValue + probeUnit);
                }
                break;
            case 255:
                textView.setText(R.string.probe_error);
                break;
            default:
                //其他状态：没有上传过数据时显示 ---
                if (mDeviceBean.getLastDataTime() == null || mDeviceBean.getLastDataTime().time <= 0) {
                    // Same never-uploaded check as setProbeValue: a null last data time or a time
                    // of 0 or less shows ---.
                    textView.setText("---");
                } else {
                    if (probeValue == null || probeValue.length() == 0) {
                        textView.setText(R.string.probe_error);
                    } else {
                        textView.setText(probeValue + probeUnit);
                    }
                }
                break;
        }
    }
}
