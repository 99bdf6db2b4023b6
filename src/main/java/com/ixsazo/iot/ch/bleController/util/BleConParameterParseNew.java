/*
 * Turns the parameter definitions for a BLE cold-storage controller, together with a map of raw
 * device values keyed by parameter key, into objects ready for display. Definitions are matched by
 * their Chinese name string, not by key, so each method scans the definition list and branches on
 * names such as "设定温度" or "继电器输出状态". The filter methods pick definitions by name. The
 * getNewParamList variants write current values back into the definitions as their defaults. The
 * getParamVo family fills a ColdStorageParamVo with temperatures, relay states and units. All
 * methods are static and keep no state between calls, but some change the definition beans they
 * are given.
 */
package com.ixsazo.iot.ch.bleController.util;

import android.text.TextUtils;

import com.ixsazo.iot.ch.bean.ColdStorageParamVo;
import com.ixsazo.iot.ch.bleController.model.BleControllerDevice;
import com.ixsazo.iot.ch.bleController.model.QuickSetBean;
import com.ixsazo.iot.ch.network.newModel.BleParamListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds only static helpers; callers pass the definition list and the key-to-value map on every
 * call.
 */
public class BleConParameterParseNew {

    /**
     * Returns ℉ when the first definition named "摄氏华氏显示" that has a value in parameterMap holds
     * "2". Any other value gives ℃, and so does a list with no such definition or an empty list.
     * Definitions with a null value or an empty name are passed over, so a later entry with the
     * same name can still decide.
     */
    public static String getTemperatureUnit(List<BleParamListResponse.DataBean.TypeParamListBean> typeParamList, Map<Integer, String> parameterMap) {
        String temperatureUnit = "℃";
        for (int i = 0; i < typeParamList.size(); i++) {
            BleParamListResponse.DataBean.TypeParamListBean paramBean = typeParamList.get(i);
            String value = parameterMap.get(paramBean.getParamKey());
            String paramName = paramBean.getParamName();

            if (value != null && !TextUtils.isEmpty(paramName) && paramName.equals("摄氏华氏显示")) {
                if (value.equals("2")) {
                    temperatureUnit = "℉";
                } else {
                    temperatureUnit = "℃";
                }
                // Stops at the first match that has a value, so a duplicate definition later in
                // the list is ignored.
                break;
            }
        }
        return temperatureUnit;
    }





    /**
     * Keeps, in input order, the definitions whose readWriteType is 2, whose dataType is not 0 and
     * whose name is one of seven temperature and defrost names. parameterMap is not consulted, so
     * a definition is kept even if the device reported nothing for it. The result holds the same
     * bean objects as the input list.
     */
    public static List<BleParamListResponse.DataBean.TypeParamListBean> getCommonParamList(List<BleParamListResponse.DataBean.TypeParamListBean> typeParamList) {

        List<BleParamListResponse.DataBean.TypeParamListBean> newParamList = new ArrayList<>();

        for (int i = 0; i < typeParamList.size(); i++) {
            BleParamListResponse.DataBean.TypeParamListBean paramListBean = typeParamList.get(i);
            if (paramListBean.getReadWriteType() != 2 || paramListBean.getDataType() == 0) {
                continue;
            }
            String paramName = paramListBean.getParamName();
            if (TextUtils.isEmpty(paramName)) continue;

            // Every branch does the same add, so the chain works only as a list of accepted names;
            // accepting another name means adding one more branch.
            if (paramName.equals("开机温度")) {
                newParamList.add(paramListBean);
            } else if (paramName.equals("停机温度")) {
                newParamList.add(paramListBean);
            } else if (paramName.equals("设定温度")) {
                newParamList.add(paramListBean);
            } else if (paramName.equals("制冷回差")) {
                newParamList.add(paramListBean);
            } else if (paramName.equals("化霜周期")) {
                newParamList.add(paramListBean);
            } else if (paramName.equals("化霜时间")) {
                newParamList.add(paramListBean);
            } else if (paramName.equals("化霜终止温度")) {
                newParamList.add(paramListBean);
            }
        }
        return newParamList;
    }


    /**
     * Works like getCommonParamList but for the five night energy-saving fields. Unlike
     * getCommonParamList, readWriteType is not checked, so definitions with these names are kept
     * whatever their read/write type.
     */
    public static List<BleParamListResponse.DataBean.TypeParamListBean> getSaveEnergyParamList(List<BleParamListResponse.DataBean.TypeParamListBean> typeParamList) {

        List<BleParamListResponse.DataBean.TypeParamListBean> newParamList = new ArrayList<>();

        for (int i = 0; i < typeParamList.size(); i++) {


            BleParamListResponse.DataBean.TypeParamListBean paramListBean = typeParamList.get(i);


            if (paramListBean.getDataType() == 0) {
                continue;
            }
            String paramName = paramListBean.getParamName();
            if (TextUtils.isEmpty(paramName)) continue;

            if (paramName.equals("夜晚节能模式开始小时")) {
                newParamList.add(paramListBean);
            } else if (paramName.equals("夜晚节能模式开始分钟")) {
                newParamList.add(paramListBean);
            } else if (paramName.equals("夜晚节能模式结束小时")) {
                newParamList.add(paramListBean);
            } else if (paramName.equals("夜晚节能模式结束分钟")) {
                newParamList.add(paramListBean);
            } else if (paramName.equals("夜晚节能模式设定点变化值")) {
                newParamList.add(paramListBean);
            }


        }
        return newParamList;
    }

    /**
     * Puts the four quick-set definitions (start, stop, set temperature and cooling backlash) into
     * their own slots of a new QuickSetBean. A slot with no matching writable, typed definition
     * keeps QuickSetBean's default. If a name appears twice, the later definition replaces the
     * earlier one.
     */
    public static QuickSetBean getQuickParamList(List<BleParamListResponse.DataBean.TypeParamListBean> typeParamList) {
        QuickSetBean quickSetBean = new QuickSetBean();
        for (int i = 0; i < typeParamList.size(); i++) {
            BleParamListResponse.DataBean.TypeParamListBean paramListBean = typeParamList.get(i);
            if (paramListBean.getReadWriteType() != 2 || paramListBean.getDataType() == 0) {
                continue;
            }
            String paramName = paramListBean.getParamName();
            if (TextUtils.isEmpty(paramName)) continue;

            if (paramName.equals("开机温度")) {
                quickSetBean.setOnTemperNew(paramListBean);
            } else if (paramName.equals("停机温度")) {
                quickSetBean.setOffTemperNew(paramListBean);
            } else if (paramName.equals("设定温度")) {
                quickSetBean.setSetTemperNew(paramListBean);
            } else if (paramName.equals("制冷回差")) {
                quickSetBean.setBackLashNew(paramListBean);
            }
        }
        return quickSetBean;
    }


    /**
     * Returns the writable, typed definitions that have a value in parameterMap, after writing
     * that value into each one's paramDefault according to its key range. Definitions without a
     * value are dropped. The beans are changed in place, so the input list sees the new defaults
     * too.
     */
    public static List<BleParamListResponse.DataBean.TypeParamListBean> getNewParamList(List<BleParamListResponse.DataBean.TypeParamListBean> newParamList, Map<Integer, String> parameterMap) {
        List<BleParamListResponse.DataBean.TypeParamListBean> list = new ArrayList<>();

        for (int i = 0; i < newParamList.size(); i++) {
            BleParamListResponse.DataBean.TypeParamListBean paramListBean = newParamList.get(i);

            if (paramListBean.getReadWriteType() != 2 || paramListBean.getDataType() == 0) {
                continue;
            }
            Integer paramKey = paramListBean.getParamKey();
            String value = parameterMap.get(paramKey);

            if (value == null) {
                continue;
            }

            // Keys 0x100 to 0x2FF with dataType 3 hold scaled numbers. With viewPrecisionUnit 1,
            // the raw "125" becomes 125 / 10 = "12.5"; with 2 it becomes "1.25". A precision of 0
            // or below keeps the raw text. Other data types in this range keep their old default.
            if (paramKey >= 0x100 && paramKey < 0x300) {
                if (paramListBean.getDataType() == 3) {
                    int viewPrecisionUnit = paramListBean.getViewPrecisionUnit();
                    if (viewPrecisionUnit > 0) {
                        int pow = (int) Math.pow(10, viewPrecisionUnit);
                        // parseDouble throws NumberFormatException on a non-numeric value, which
                        // ends the whole call.
                        double v = Double.parseDouble(value);
                        double realValue = v / pow;
                        paramListBean.setParamDefault(String.valueOf(realValue));
                    } else {
                        paramListBean.setParamDefault(value);
                    }
                }
            } else if (paramKey >= 0x300 && paramKey < 0x400) {
                if (paramListBean.getDataType() == 12) {
                    String bin = String.format("%016d", Long.parseLong(Integer.toBinaryString(Integer.parseInt(value))));
                    StringBuffer sb = new StringBuffer(bin);
                    sb.reverse();
                    String reverse = sb.toString();
                }
            } else if (paramKey >= 0x400 && paramKey < 0x500) {
                if (paramListBean.getDataType() != 13) {
                    paramListBean.setParamDefault(value);
                }
            }
            list.add(paramListBean);

        }
        return list;
    }

    /**
     * Applies the rules of getNewParamList to each group in paramList. It reads each group's
     * entries through getTypeParamList and stores the filtered entries with setParamList. The
     * returned list holds the same DataBean objects as the input, one per group.
     */
    public static List<BleParamListResponse.DataBean> getNewParamList2(List<BleParamListResponse.DataBean> paramList, Map<Integer, String> parameterMap) {
        List<BleParamListResponse.DataBean> list = new ArrayList<>();
        for (int i = 0; i < paramList.size(); i++) {
            BleParamListResponse.DataBean dataBean = paramList.get(i);
            List<BleParamListResponse.DataBean.TypeParamListBean> newParamList = new ArrayList<>();
            for (int j = 0; j < paramList.get(i).getTypeParamList().size(); j++) {
                BleParamListResponse.DataBean.TypeParamListBean typeParamList = paramList.get(i).getTypeParamList().get(j);
                if (typeParamList.getReadWriteType() != 2 || typeParamList.getDataType() == 0) {
                    continue;
                }

                Integer paramKey = typeParamList.getParamKey();
                String value = parameterMap.get(paramKey);

                if (value == null) {
                    continue;
                }

                if (paramKey >= 0x100 && paramKey < 0x300) {
                    if (typeParamList.getDataType() == 3) {
                        int viewPrecisionUnit = typeParamList.getViewPrecisionUnit();
                        if (viewPrecisionUnit > 0) {
                            int pow = (int) Math.pow(10, viewPrecisionUnit);
                            double v = Double.parseDouble(value);
                            double realValue = v / pow;
                            typeParamList.setParamDefault(String.valueOf(realValue));
                        } else {
                            typeParamList.setParamDefault(value);
                        }
                    }
                } else if (paramKey >= 0x300 && paramKey < 0x400) {
                    if (typeParamList.getDataType() == 12) {
                        String bin = String.format("%016d", Long.parseLong(Integer.toBinaryString(Integer.parseInt(value))));
                        StringBuffer sb = new StringBuffer(bin);
                        sb.reverse();
                        String reverse = sb.toString();
                    }
                } else if (paramKey >= 0x400 && paramKey < 0x500) {
                    if (typeParamList.getDataType() != 13) {
                        typeParamList.setParamDefault(value);
                    }
                }
                newParamList.add(typeParamList);
            }
            dataBean.setParamList(newParamList);
            // Every group is added, even one where no entry passed the filter and the stored list
            // is empty.
            list.add(dataBean);
        }

        return list;
    }


    /**
     * Builds a new ColdStorageParamVo from the definitions and raw values. Numbers are parsed as
     * they stand, with no precision scaling. Entries whose value is null or empty, or whose name
     * is empty, are skipped.
     */
    public static ColdStorageParamVo getParamVo(List<BleParamListResponse.DataBean.TypeParamListBean> typeParamList, Map<Integer, String> parameterMap) {
        ColdStorageParamVo coldStorageParamVo = new ColdStorageParamVo();

        Double onTemperature = null;
        Double offTemperature = null;
        Double setTemperature = null;
        Double backLash = null;
        Double defrostTemper = null;
        Double foodTemper = null;
        Double averageCurrent = null;


        boolean isDefrost = false;
        boolean isCooling = false;
        boolean isDefrostTemper = false;
        boolean isFoodTemper = false;
        boolean isAverageCurrent = false;
        for (int i = 0; i < typeParamList.size(); i++) {
            BleParamListResponse.DataBean.TypeParamListBean paramBean = typeParamList.get(i);
            Integer paramKey = paramBean.getParamKey();

            String value2 = parameterMap.get(paramKey);
            // Skips both missing and empty-string values. The second lookup below returns the same
            // string, so the null check after it only matters for the name.
            if (TextUtils.isEmpty(value2)) continue;
            String value = parameterMap.get(paramKey);
            String paramName = paramBean.getParamName();

            if (value == null || TextUtils.isEmpty(paramName)) {
                continue;
            }
            if (paramName.equals("继电器输出状态")) {
                // Reads the relay word as bits, least significant first. The value is written in
                // binary, padded on the left with zeros to 16 digits and reversed, so character j
                // is bit j. For example, "5" gives "101", then "0000000000000101", then
                // "1010000000000000", so bits 0 and 2 are on. bitLabel gives one comma-separated
                // label per bit. It must not have more labels than the bit string has characters,
                // or substring throws.
                String bin = String.format("%016d", Long.parseLong(Integer.toBinaryString(Integer.parseInt(value))));
                StringBuffer sb = new StringBuffer(bin);
                sb.reverse();
                String reverse = sb.toString();
                String[] labelArr = paramBean.getBitLabel().split(",");

                for (int j = 0; j < labelArr.length; j++) {
                    String labelText = labelArr[j];
                    String substring = reverse.substring(j, j + 1);
                    // Only the defrost and compressor relay labels are acted on; the other bits
                    // are read and ignored.
                    if (labelText.equals("化霜继电器") && substring.equals("1")) {
                        isDefrost = true;
                    }
                    if (labelText.equals("压缩机继电器") && substring.equals("1")) {
                        isCooling = true;
                    }
                }
            } else if (paramName.equals("开机温度")) {
                onTemperature = Double.parseDouble(value);
            } else if (paramName.equals("停机温度")) {
                offTemperature = Double.parseDouble(value);
            } else if (paramName.equals("设定温度")) {
                setTemperature = Double.parseDouble(value);
            } else if (paramName.equals("制冷回差")) {
                backLash = Double.parseDouble(value);
            } else if (paramName.equals("库温")) {
                // The current temperature is set only when a reading is present; otherwise the
                // object keeps its own default. The other values are written after the loop
                // instead.
                coldStorageParamVo.setCurrentTemperature(String.valueOf(Double.valueOf(Double.parseDouble(value))));
            } else if (paramName.equals("化霜温度")) {
                isDefrostTemper = true;
                defrostTemper = Double.parseDouble(value);
            } else if (paramName.equals("食品温度")) {
                isFoodTemper = true;
                foodTemper = Double.parseDouble(value);
            } else if (paramName.equals("三相平均电流")) {
                isAverageCurrent = true;
                averageCurrent = Double.parseDouble(value);
            } else if (paramName.equals("摄氏华氏显示")) {
                if (value.equals("2")) {
                    coldStorageParamVo.setTemperatureUnit("℉");
                } else {
                    coldStorageParamVo.setTemperatureUnit("℃");
                }
            } else if (paramName.equals("控制器开关机")) {
                // The switch definition is stored as it is, without copying the value into its
                // paramDefault, unlike in getParamVoEnum.
                coldStorageParamVo.setSupportSwitch(true);
                coldStorageParamVo.setApiDeviceParamVoNew(paramBean);
            }
        }
        // Defrost takes priority: when both relays are on, the state is reported as defrosting,
        // not cooling.
        if (isDefrost && isCooling) {
            isCooling = false;
        }

        // When the controller reports only a set point and a backlash, start and stop are derived
        // from them. A set point of -18 and a backlash of 2 give start -16.0 and stop -18.0. If
        // either start or stop was read, nothing is derived.
        if (onTemperature == null && offTemperature == null && setTemperature != null && backLash != null) {
            onTemperature = setTemperature + backLash;
            offTemperature = setTemperature;
        }
        coldStorageParamVo.setCooling(isCooling);
        coldStorageParamVo.setDefrost(isDefrost);
        // Start is formatted to one decimal place and stop is not. A value that was never read is
        // written as the text "null", because String.format and String.valueOf both print a null
        // argument that way.
        coldStorageParamVo.setOnTemperature(String.format("%.1f", onTemperature));
        coldStorageParamVo.setOffTemperature(String.valueOf(offTemperature));
        coldStorageParamVo.setDefrostTemper(isDefrostTemper);
        coldStorageParamVo.setDefrostTemperValue(String.valueOf(defrostTemper));
        coldStorageParamVo.setFoodTemper(isFoodTemper);
        coldStorageParamVo.setFoodTemperValue(String.valueOf(foodTemper));
        coldStorageParamVo.setAverageCurrent(isAverageCurrent);
        coldStorageParamVo.setAverageCurrentValue(String.valueOf(averageCurrent));


        return coldStorageParamVo;
    }

    /**
     * Adds the switch definition, the night energy-saving definition and the temperature unit to
     * an existing ColdStorageParamVo. For the two definitions, the current raw value is copied
     * into paramDefault before the bean is stored, so the bean carries the device's present
     * setting. Fields whose name has no value are left untouched.
     */
    public static void getParamVoEnum(ColdStorageParamVo coldStorageParamVo, List<BleParamListResponse.DataBean.TypeParamListBean> typeParamList, Map<Integer, String> parameterMap) {

        for (int i = 0; i < typeParamList.size(); i++) {
            BleParamListResponse.DataBean.TypeParamListBean paramBean = typeParamList.get(i);
            String value = parameterMap.get(paramBean.getParamKey());
            String paramName = paramBean.getParamName();

            if (value == null || TextUtils.isEmpty(paramName)) {
                continue;
            }
            if (paramName.equals("控制器开关机")) {
                coldStorageParamVo.setSupportSwitch(true);
                paramBean.setParamDefault(value);
                coldStorageParamVo.setApiDeviceParamVoNew(paramBean);
            } else if (paramName.equals("摄氏华氏显示")) {
                // Any value other than "2" means ℃, including empty text.
                if (value.equals("2")) {
                    coldStorageParamVo.setTemperatureUnit("℉");
                } else {
                    coldStorageParamVo.setTemperatureUnit("℃");
                }
            } else if (paramName.equals("夜晚节能模式")) {
                coldStorageParamVo.setSupportSaveEnergy(true);
                paramBean.setParamDefault(value);
                coldStorageParamVo.setApiSaveEnergyParamVoNew(paramBean);
            }
        }
    }


    /**
     * Decodes the same way as getParamVo, with three differences. Empty-string values are not
     * skipped, so empty text under a numeric name makes parseDouble throw. The unit is always ℃,
     * whatever the device reports. The current temperature is written after the loop, so a missing
     * reading becomes "null".
     */
    public static ColdStorageParamVo getParamVoLocal(List<BleParamListResponse.DataBean.TypeParamListBean> typeParamList, Map<Integer, String> parameterMap) {
        ColdStorageParamVo coldStorageParamVo = new ColdStorageParamVo();

        Double onTemperature = null;
        Double offTemperature = null;
        Double setTemperature = null;
        Double backLash = null;
        Double currentTemperature = null;
        Double defrostTemper = null;
        Double foodTemper = null;
        Double averageCurrent = null;

        boolean isDefrost = false;
        boolean isCooling = false;
        boolean isDefrostTemper = false;
        boolean isFoodTemper = false;
        boolean isAverageCurrent = false;
        for (int i = 0; i < typeParamList.size(); i++) {
            BleParamListResponse.DataBean.TypeParamListBean paramBean = typeParamList.get(i);

            String value = parameterMap.get(paramBean.getParamKey());
            String paramName = paramBean.getParamName();

            if (value == null || TextUtils.isEmpty(paramName)) {
                continue;
            }
            if (paramName.equals("继电器输出状态")) {
                String bin = String.format("%016d", Long.parseLong(Integer.toBinaryString(Integer.parseInt(value))));
                StringBuffer sb = new StringBuffer(bin);
                sb.reverse();
                String reverse = sb.toString();


                String[] labelArr = paramBean.getBitLabel().split(",");

                for (int j = 0; j < labelArr.length; j++) {
                    String labelText = labelArr[j];
                    String substring = reverse.substring(j, j + 1);
                    if (labelText.equals("化霜继电器") && substring.equals("1")) {
                        isDefrost = true;
                    }
                    if (labelText.equals("压缩机继电器") && substring.equals("1")) {
                        isCooling = true;
                    }
                }
            } else if (paramName.equals("开机温度")) {
                onTemperature = Double.parseDouble(value);
            } else if (paramName.equals("停机温度")) {
                offTemperature = Double.parseDouble(value);
            } else if (paramName.equals("设定温度")) {
                setTemperature = Double.parseDouble(value);
            } else if (paramName.equals("制冷回差")) {
                backLash = Double.parseDouble(value);
            } else if (paramName.equals("库温")) {
                currentTemperature = Double.parseDouble(value);
            } else if (paramName.equals("化霜温度")) {
                isDefrostTemper = true;
                defrostTemper = Double.parseDouble(value);
            } else if (paramName.equals("食品温度")) {
                isFoodTemper = true;
                foodTemper = Double.parseDouble(value);
            } else if (paramName.equals("三相平均电流")) {
                isAverageCurrent = true;
                averageCurrent = Double.parseDouble(value);
            } else if (paramName.equals("控制器开关机")) {
                coldStorageParamVo.setSupportSwitch(true);
                coldStorageParamVo.setApiDeviceParamVoNew(paramBean);
            }
        }
        if (isDefrost && isCooling) {
            isCooling = false;
        }
        if (onTemperature == null && offTemperature == null && setTemperature != null && backLash != null) {
            onTemperature = setTemperature + backLash;
            offTemperature = setTemperature;
        }
        coldStorageParamVo.setCooling(isCooling);
        coldStorageParamVo.setDefrost(isDefrost);
        coldStorageParamVo.setTemperatureUnit("℃");
        coldStorageParamVo.setOnTemperature(String.format("%.1f", onTemperature));
        coldStorageParamVo.setOffTemperature(String.valueOf(offTemperature));
        coldStorageParamVo.setCurrentTemperature(String.valueOf(currentTemperature));
        coldStorageParamVo.setDefrostTemper(isDefrostTemper);
        coldStorageParamVo.setDefrostTemperValue(String.valueOf(defrostTemper));
        coldStorageParamVo.setFoodTemper(isFoodTemper);
        coldStorageParamVo.setFoodTemperValue(String.valueOf(foodTemper));
        coldStorageParamVo.setAverageCurrent(isAverageCurrent);
        coldStorageParamVo.setAverageCurrentValue(String.valueOf(averageCurrent));
        return coldStorageParamVo;
    }


    /**
     * Updates an existing ColdStorageParamVo from raw integer readings, dividing each by 10 to the
     * power of its definition's viewPrecisionUnit. For example, raw 1234 with precision 1 gives
     * 123.4, and with precision 0 it gives 1234.0. The unit is set to ℃ only if none was set
     * before, so a unit already set by getParamVoEnum is kept.
     */
    public static void getParamVoInt(ColdStorageParamVo coldStorageParamVo, List<BleParamListResponse.DataBean.TypeParamListBean> typeParamList, Map<Integer, String> parameterMap) {
        if (TextUtils.isEmpty(coldStorageParamVo.getTemperatureUnit())) {
            coldStorageParamVo.setTemperatureUnit("℃");
        }

        Double onTemperature = null;
        Double offTemperature = null;
        Double setTemperature = null;
        Double backLash = null;


        for (int i = 0; i < typeParamList.size(); i++) {
            BleParamListResponse.DataBean.TypeParamListBean paramBean = typeParamList.get(i);
            int viewPrecisionUnit = paramBean.getViewPrecisionUnit();
            // pow is computed for every definition before its name is checked. The precision is
            // expected to be 0 or more: a negative one makes Math.pow return a fraction that the
            // int cast turns into 0.
            int pow = (int) Math.pow(10, viewPrecisionUnit);
            int paramKey = paramBean.getParamKey();


            String value2 = parameterMap.get(paramKey);
            if (TextUtils.isEmpty(value2)) continue;

            // Every non-empty value is parsed as a number before its name is checked. A
            // non-numeric value under any listed key therefore throws NumberFormatException, even
            // for names this method does not handle.
            Double value = Double.parseDouble(parameterMap.get(paramKey));
            String paramName = paramBean.getParamName();
            if (TextUtils.isEmpty(paramName)) continue;


            if (paramName.equals("开机温度")) {
                onTemperature = value / pow;
            } else if (paramName.equals("停机温度")) {
                offTemperature = value / pow;
            } else if (paramName.equals("设定温度")) {
                setTemperature = value / pow;
            } else if (paramName.equals("制冷回差")) {
                backLash = value / pow;
            } else if (paramName.equals("库温")) {
                // Raw readings of 32767 or more are shown as "---" instead of a number. The check
                // uses the unscaled value, so the limit does not depend on precision.
                if (value >= 32767) {
                    coldStorageParamVo.setCurrentTemperature("---");
                } else {
                    coldStorageParamVo.setCurrentTemperature(String.valueOf(value / pow));
                }
            } else if (paramName.equals("化霜温度")) {
                coldStorageParamVo.setDefrostTemper(true);
                // Uses the same 32767 rule as the storage temperature. The presence flag is set
                // even when the reading is shown as "---", and the food temperature and average
                // current below work the same way.
                if (value >= 32767) {
                    coldStorageParamVo.setDefrostTemperValue("---");
                } else {
                    coldStorageParamVo.setDefrostTemperValue(String.valueOf(value / pow));
                }
            } else if (paramName.equals("食品温度")) {
                coldStorageParamVo.setFoodTemper(true);
                if (value >= 32767) {
                    coldStorageParamVo.setFoodTemperValue("---");
                } else {
                    coldStorageParamVo.setFoodTemperValue(String.valueOf(value / pow));
                }
            } else if (paramName.equals("三相平均电流")) {
                coldStorageParamVo.setAverageCurrent(true);
                if (value >= 32767) {
                    coldStorageParamVo.setAverageCurrentValue("---");
                } else {
                    coldStorageParamVo.setAverageCurrentValue(String.valueOf(value / pow));
                }
            } else if (paramName.equals("门开关次数")) {
                coldStorageParamVo.setSupportOpenDoor(true);
                // The door count and the password are cut to int after scaling, so raw 15 with
                // precision 1 gives 1.
                coldStorageParamVo.setOpenDoorCount((int) (value / pow));
            } else if (paramName.equals("参数进入密码")) {
                coldStorageParamVo.setPassword((int) (value / pow));
            }
        }

        // Derives start and stop the same way as getParamVo. Only these two fields are always
        // overwritten; the others change only when their definition has a value.
        if (onTemperature == null && offTemperature == null && setTemperature != null && backLash != null) {
            onTemperature = setTemperature + backLash;
            offTemperature = setTemperature;
        }

        coldStorageParamVo.setOnTemperature(String.format("%.1f", onTemperature));
        coldStorageParamVo.setOffTemperature(String.valueOf(offTemperature));
    }


    /**
     * Reads the bit-field definitions. The relay word sets the cooling, defrost and fan flags on
     * the object, and the two alarm words add the label of every set bit to alarmStringList. The
     * list belongs to the caller and is only added to, never cleared, so calling twice with the
     * same list repeats labels. The device's alarm flag is always written at the end: false when
     * no alarm bit was set or no alarm word was read.
     */
    public static void getParamVoBit(ColdStorageParamVo coldStorageParamVo, List<BleParamListResponse.DataBean.TypeParamListBean> typeParamList, Map<Integer, String> parameterMap, BleControllerDevice bleControllerDevice, List<String> alarmStringList) {
        boolean isAlarm = false;
        boolean isCooling = false;
        boolean isDefrost = false;
        boolean isWind = false;

        for (int i = 0; i < typeParamList.size(); i++) {
            BleParamListResponse.DataBean.TypeParamListBean paramBean = typeParamList.get(i);

            String value = parameterMap.get(paramBean.getParamKey());
            String paramName = paramBean.getParamName();

            if (value == null || TextUtils.isEmpty(paramName)) {
                continue;
            }
            if (paramName.equals("继电器输出状态")) {

                // Decodes the relay word the same way as getParamVo: 16 digits, least significant
                // bit first, with label j of bitLabel naming bit j.
                String bin = String.format("%016d", Long.parseLong(Integer.toBinaryString(Integer.parseInt(value))));
                StringBuffer sb = new StringBuffer(bin);
                sb.reverse();
                String reverse = sb.toString();

                String[] labelArr = paramBean.getBitLabel().split(",");

                for (int j = 0; j < labelArr.length; j++) {
                    String labelText = labelArr[j];
                    String substring = reverse.substring(j, j + 1);
                    if (labelText.equals("化霜继电器") && substring.equals("1")) {
                        isDefrost = true;
                    }
                    if (labelText.equals("压缩机继电器") && substring.equals("1")) {
                        isCooling = true;
                    }

                    if (labelText.equals("风机继电器") && substring.equals("1")) {
                        isWind = true;
                    }
                }
                // Defrost overrides cooling, and the fan flag is independent of both. These three
                // fields are written only when the relay word has a value; without it, the object
                // keeps its earlier states.
                if (isDefrost && isCooling) {
                    isCooling = false;
                }


                coldStorageParamVo.setCooling(isCooling);
                coldStorageParamVo.setDefrost(isDefrost);
                coldStorageParamVo.setWind(isWind);

            } else if (paramName.equals("报警输出1")) {

                String bin = String.format("%016d", Long.parseLong(Integer.toBinaryString(Integer.parseInt(value))));
                StringBuffer sb = new StringBuffer(bin);
                sb.reverse();
                String reverse = sb.toString();

                String[] labelArr = paramBean.getBitLabel().split(",");

                for (int j = 0; j < labelArr.length; j++) {
                    String labelText = labelArr[j];
                    String substring = reverse.substring(j, j + 1);
                    // Any set bit counts as an alarm, whatever its label. For example, value "6"
                    // becomes "0110000000000000" after reversal, which adds labels 1 and 2.
                    if (substring.equals("1")) {
                        alarmStringList.add(labelText);
                        isAlarm = true;
                    }
                }
            } else if (paramName.equals("报警输出2")) {

                String bin = String.format("%016d", Long.parseLong(Integer.toBinaryString(Integer.parseInt(value))));
                StringBuffer sb = new StringBuffer(bin);
                sb.reverse();
                String reverse = sb.toString();

                String[] labelArr = paramBean.getBitLabel().split(",");

                // The second alarm word is split with its own bitLabel. Labels from both words are
                // added in the order their definitions appear in typeParamList.
                for (int j = 0; j < labelArr.length; j++) {
                    String labelText = labelArr[j];
                    String substring = reverse.substring(j, j + 1);
                    if (substring.equals("1")) {
                        alarmStringList.add(labelText);
                        isAlarm = true;
                    }
                }
            }
        }

        bleControllerDevice.setAlarm(isAlarm);
    }


    /**
     * Works like getTemperatureUnit, but over each DataBean's type list. The break leaves only the
     * inner loop, so scanning goes on in later groups. The last group with a matching definition
     * that has a value decides the unit; if no group has one, the result is ℃.
     */
    public static String getTemperatureUnit2(List<BleParamListResponse.DataBean> paramList, Map<Integer, String> parameterMap) {
        String temperatureUnit = "℃";

        for (int i = 0; i < paramList.size(); i++) {
            for (int j = 0; j < paramList.get(i).getTypeParamList().size(); j++) {
                BleParamListResponse.DataBean.TypeParamListBean typeParamList = paramList.get(i).getTypeParamList().get(j);
                String value = parameterMap.get(typeParamList.getParamKey());
                String paramName = typeParamList.getParamName();
                if (value != null && !TextUtils.isEmpty(paramName) && paramName.equals("摄氏华氏显示")) {
                    if (value.equals("2")) {
                        temperatureUnit = "℉";
                    } else {
                        temperatureUnit = "℃";
                    }
                    break;
                }
            }

        }
        return temperatureUnit;
    }
}
