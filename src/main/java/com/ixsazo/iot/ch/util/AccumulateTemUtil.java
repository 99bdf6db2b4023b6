/*
 * Builds per-day temperature averages from time-ordered readings and adds the qualifying daily
 * averages into one accumulated total, returned in an AccumulateTemBean with the per-day list.
 * Both overloads walk the readings once and keep a running sum and count for the current date.
 * When the date string changes, they close that day and start the next one. Input must already be
 * grouped by date, because a date that reappears later is treated as a new day.
 */
package com.ixsazo.iot.ch.util;

import android.text.TextUtils;

import com.ixsazo.iot.ch.bean.AccumulateTemBean;
import com.ixsazo.iot.ch.bean.DeviceDataBean;
import com.ixsazo.iot.ch.bean.TempData;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 积温计算
 */
public class AccumulateTemUtil {


    /**
     * 每天时间的温度数据平均值
     *
     * @param accumulateTemValue 积温基值
     * @param deviceDataBeanList 原始数据
     */
    public static AccumulateTemBean getAverageTemList(float accumulateTemValue, List<DeviceDataBean> deviceDataBeanList) {
        AccumulateTemBean accumulateTemBean = new AccumulateTemBean();
        float averageDataAll = 0;
        float averageData = 0;
        int count = 0;
        List<TempData> tempDataList = new ArrayList<>();
        // The list must be non-empty, since element 0 fixes the first day; an empty list makes
        // get(0) throw.
        String createTime = DateUtils.formatDate1(deviceDataBeanList.get(0).getCreateTime().time, "yyyy-MM-dd");
        for (int i = 0; i < deviceDataBeanList.size(); i++) {
            //进行非空值判定
            DeviceDataBean deviceDataBean = deviceDataBeanList.get(i);
            String thisCreateTime = DateUtils.formatDate1(deviceDataBean.getCreateTime().time, "yyyy-MM-dd");
            String probe3 = deviceDataBean.getProbe3();
            int probe3State = deviceDataBean.getProbe3State();
            // A record is ignored if its probe3 state is 0, 5 or 255, or if its probe3 text is
            // empty.
            if (probe3State != 0 && probe3State != 5 && probe3State != 255 && !TextUtils.isEmpty(probe3)) {
                if (createTime.equals(thisCreateTime)) {
                    // Only readings at or above the base value go into the day's sum. A
                    // non-numeric probe3 makes parseDouble throw.
                    if (Double.parseDouble(probe3) >= accumulateTemValue) {
                        count++;
                        averageData = (float) (averageData + Double.parseDouble(probe3));
                    }
                } else {
                    if (count > 0) {
                        TempData tempData = new TempData();
                        tempData.setTime(createTime);
                        // Rounds to one decimal place: a sum of 61.4 over 3 readings gives
                        // 20.466…, ×10 = 204.67, rounds to 205, giving 20.5. A day with no reading
                        // at or above the base adds no entry.
                        float data = Math.round(averageData / count * 10) / 10f;
                        tempData.setTemperature(data);
                        tempDataList.add(tempData);
                        averageDataAll = averageDataAll + data;
                    }
                    createTime = thisCreateTime;
                    if (Double.parseDouble(probe3) >= accumulateTemValue) {
                        count = 1;
                        averageData = (float) (0f + Double.parseDouble(probe3));
                    } else {
                        count = 0;
                        averageData = 0;
                    }
                }
            }
        }
        // The last day is flushed here, after the loop, whether its final record was read or
        // skipped.
        if (count > 0) {
            TempData tempData = new TempData();
            tempData.setTime(createTime);
            float data = Math.round(averageData / count * 10) / 10f;
            tempData.setTemperature(data);
            tempDataList.add(tempData);
            averageDataAll = averageDataAll + data;
        }
        accumulateTemBean.setAccumulateTemValue(averageDataAll);
        accumulateTemBean.setDataList(tempDataList);
        return accumulateTemBean;
    }

    /**
     * 每天时间的温度数据平均值
     *
     * @param accumulateTemValue 积温基值
     */
    public static AccumulateTemBean getAverageTemList(float accumulateTemValue, List<String> timeData, List<List<String>> values, float needCoolMaxValue, float needCoolMinValue) {
        AccumulateTemBean accumulateTemBean = new AccumulateTemBean();
        float averageDataAll = 0;
        float averageData = 0;

        int needCoolCount = 0;
        float needCoolAll = 0;
        float needCool = 0;

        int count = 0;
        List<TempData> list = new ArrayList<>();
        TempData data;


        // Each time string must have at least 10 characters, and the first 10 are taken as its day
        // key.
        String createTime = timeData.get(0).substring(0, 10);
        for (int i = 0; i < timeData.size(); i++) {
            //进行非空值判定
            String thisCreateTime = timeData.get(i).substring(0, 10);
            // Only the first series in values is read, and it is indexed in step with timeData.
            String value = values.get(0).get(i);
            // Empty and "-" values are skipped without ending the current day.
            if (TextUtils.isEmpty(value) || value.equals("-")) {
                continue;
            }
            if (createTime.equals(thisCreateTime)) {
                count++;
                float v = Float.parseFloat(value);
                averageData = averageData + v;
                if (v >= needCoolMinValue && v <= needCoolMaxValue) {
                    needCoolCount++;
                }
            } else {
                // Unlike the first overload, every reading enters the average, and the base only
                // decides whether the day adds to the total. If no reading was counted, 0/0 gives
                // NaN, Math.round returns 0, and the day is listed as 0.
                float data1 = Math.round(averageData / count * 10) / 10f;
                if (data1 >= accumulateTemValue) {
                    averageDataAll = averageDataAll + data1;
                }
                data = new TempData();
                data.setTime(createTime);
                data.setTemperature(data1);
                // Counts in range scale by 10/60 and round to one decimal: 45 readings give 450/60
                // = 7.5. The result is capped at 24.
                needCool = Math.round(needCoolCount * 1f * 10 / 60 * 10) / 10f;
                data.setDuration(needCool > 24 ? 24 : needCool);
                needCoolAll = needCoolAll + (needCool > 24 ? 24 : needCool);
                list.add(data);
                createTime = thisCreateTime;
                float v = Float.parseFloat(value);
                averageData = 0;
                averageData = averageData + v;
                count = 1;
                if (v >= needCoolMinValue && v <= needCoolMaxValue) {
                    needCoolCount = 1;
                } else {
                    needCoolCount = 0;
                }
            }
        }

        // The last day is always added here, even when count is 0.
        float data1 = Math.round(averageData / count * 10) / 10f;
        if (data1 >= accumulateTemValue) {
            averageDataAll = averageDataAll + data1;
        }
        data = new TempData();
        data.setTime(createTime);
        data.setTemperature(data1);
        needCool = Math.round(needCoolCount * 1f * 10 / 60 * 10) / 10f;
        data.setDuration(needCool > 24 ? 24 : needCool);
        needCoolAll = needCoolAll + (needCool > 24 ? 24 : needCool);
        list.add(data);
        // The totals are rounded to one decimal only once, at the end.
        accumulateTemBean.setAccumulateTemValue(Math.round(averageDataAll * 10) / 10f);
        accumulateTemBean.setNeedCoolValue(Math.round(needCoolAll * 10) / 10f);
        accumulateTemBean.setDataList(list);
        return accumulateTemBean;
    }

}
