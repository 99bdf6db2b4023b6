package com.ixsazo.iot.ch.bleController.util;

import android.text.TextUtils;

import com.ixsazo.iot.ch.bean.ColdStorageParamVo;
import com.ixsazo.iot.ch.bleController.model.BleControllerDevice;
import com.ixsazo.iot.ch.bleController.model.QuickSetBean;
import com.ixsazo.iot.ch.network.newModel.BleParamListResponse;
import com.ixsazo.iot.ch.network.volley.GroupParamModel;
import com.ixsazo.iot.ch.unit.model.ApiDeviceTypeParamVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Old-platform twin of BleConParameterParseNew: the same rules over the old backend's
 * ApiDeviceTypeParamVo (label, type, scale, names, value). Map values are the raw register
 * values the screens read (Double), keyed by register key (0x100 int, 0x200 int2, 0x300 bit,
 * 0x400 enum). Scaled values are raw / 10^scale.
 */
public class BleConParameterParse {

    /** Writable (isSet) and typed (type not "NULL"), the old form of readWriteType 2 and dataType != 0. */
    private static boolean isWritable(ApiDeviceTypeParamVo vo) {
        return vo.isSet() && vo.getType() != null && !ApiDeviceTypeParamVo.TYPE_NULL.equals(vo.getType());
    }

    private static boolean isValue(Object value, int expected) {
        return value != null && Double.parseDouble(value.toString()) == expected;
    }

    /** Bits of an unsigned 16-bit register value, bit j at index j (the New parser's reversed string). */
    private static String reversedBits(Object value) {
        int intValue = (int) Double.parseDouble(value.toString());
        String bin = String.format("%016d", Long.parseLong(Integer.toBinaryString(intValue)));
        return new StringBuffer(bin).reverse().toString();
    }

    /**
     * Unit from the first "摄氏华氏显示" entry that has a value: 2 means Fahrenheit, anything else
     * Celsius; Celsius without such an entry.
     */
    public static String getTemperatureUnit(List<ApiDeviceTypeParamVo> paramList, Map<Integer, Object> parameterMap) {
        String temperatureUnit = "℃";
        for (int i = 0; i < paramList.size(); i++) {
            ApiDeviceTypeParamVo vo = paramList.get(i);
            Object value = parameterMap.get(vo.getKey());
            String label = vo.getLabel();
            if (value != null && !TextUtils.isEmpty(label) && label.equals("摄氏华氏显示")) {
                temperatureUnit = isValue(value, 2) ? "℉" : "℃";
                break;
            }
        }
        return temperatureUnit;
    }

    /** Same rule as getTemperatureUnit across all groups; a match in a later group wins. */
    public static String getTemperatureUnit2(List<GroupParamModel.ResultBean> groupList, Map<Integer, Object> parameterMap) {
        String temperatureUnit = "℃";
        for (int i = 0; i < groupList.size(); i++) {
            List<ApiDeviceTypeParamVo> paramList = groupList.get(i).getDeviceParamList();
            if (paramList == null) continue;
            for (int j = 0; j < paramList.size(); j++) {
                ApiDeviceTypeParamVo vo = paramList.get(j);
                Object value = parameterMap.get(vo.getKey());
                String label = vo.getLabel();
                if (value != null && !TextUtils.isEmpty(label) && label.equals("摄氏华氏显示")) {
                    temperatureUnit = isValue(value, 2) ? "℉" : "℃";
                    break;
                }
            }
        }
        return temperatureUnit;
    }

    /** Writable, typed temperature and defrost settings, in input order. */
    public static List<ApiDeviceTypeParamVo> getCommonParamList(List<ApiDeviceTypeParamVo> paramList) {
        List<ApiDeviceTypeParamVo> newParamList = new ArrayList<>();
        for (int i = 0; i < paramList.size(); i++) {
            ApiDeviceTypeParamVo vo = paramList.get(i);
            if (!isWritable(vo)) continue;
            String label = vo.getLabel();
            if (TextUtils.isEmpty(label)) continue;
            if (label.equals("开机温度") || label.equals("停机温度") || label.equals("设定温度")
                    || label.equals("制冷回差") || label.equals("化霜周期") || label.equals("化霜时间")
                    || label.equals("化霜终止温度")) {
                newParamList.add(vo);
            }
        }
        return newParamList;
    }

    /** Typed night energy-saving entries; the set flag is not checked (the screen checks it). */
    public static List<ApiDeviceTypeParamVo> getSaveEnergyParamList(List<ApiDeviceTypeParamVo> paramList) {
        List<ApiDeviceTypeParamVo> newParamList = new ArrayList<>();
        for (int i = 0; i < paramList.size(); i++) {
            ApiDeviceTypeParamVo vo = paramList.get(i);
            if (vo.getType() == null || ApiDeviceTypeParamVo.TYPE_NULL.equals(vo.getType())) continue;
            String label = vo.getLabel();
            if (TextUtils.isEmpty(label)) continue;
            if (label.equals("夜晚节能模式开始小时") || label.equals("夜晚节能模式开始分钟")
                    || label.equals("夜晚节能模式结束小时") || label.equals("夜晚节能模式结束分钟")
                    || label.equals("夜晚节能模式设定点变化值")) {
                newParamList.add(vo);
            }
        }
        return newParamList;
    }

    /** The four basic temperature settings; a later duplicate label wins, a missing one stays null. */
    public static QuickSetBean getQuickParamList(List<ApiDeviceTypeParamVo> paramList) {
        QuickSetBean quickSetBean = new QuickSetBean();
        for (int i = 0; i < paramList.size(); i++) {
            ApiDeviceTypeParamVo vo = paramList.get(i);
            if (!isWritable(vo)) continue;
            String label = vo.getLabel();
            if (TextUtils.isEmpty(label)) continue;
            if (label.equals("开机温度")) {
                quickSetBean.setOnTemper(vo);
            } else if (label.equals("停机温度")) {
                quickSetBean.setOffTemper(vo);
            } else if (label.equals("设定温度")) {
                quickSetBean.setSetTemper(vo);
            } else if (label.equals("制冷回差")) {
                quickSetBean.setBackLash(vo);
            }
        }
        return quickSetBean;
    }

    /**
     * Copies a read value into one parameter bean (in place): int keys (0x100..0x2FF) of a numeric
     * type are scaled by 10^scale, enum keys (0x400..0x4FF) take the raw value, bit keys keep
     * theirs. Returns false when the map has no value for the key.
     */
    private static boolean applyValue(ApiDeviceTypeParamVo vo, Map<Integer, Object> parameterMap) {
        Integer paramKey = vo.getKey();
        Object value = paramKey == null ? null : parameterMap.get(paramKey);
        if (value == null) {
            return false;
        }
        String type = vo.getType();
        if (paramKey >= 0x100 && paramKey < 0x300) {
            if (ApiDeviceTypeParamVo.TYPE_INT.equals(type) || ApiDeviceTypeParamVo.TYPE_LONG.equals(type)
                    || ApiDeviceTypeParamVo.TYPE_CHAR.equals(type)) {
                double pow = Math.pow(10, vo.getScale());
                // Example: raw 235 with scale 1 gives 23.5.
                vo.setValue(Double.parseDouble(value.toString()) / pow);
            }
        } else if (paramKey >= 0x400 && paramKey < 0x500) {
            // The old screens read an ENUM's value to pick its option, so every enum key takes
            // the value read from the device.
            vo.setValue(Double.parseDouble(value.toString()));
        }
        return true;
    }

    /** Writable, typed parameters that have a read value, with that value applied in place. */
    public static List<ApiDeviceTypeParamVo> getNewParamList(List<ApiDeviceTypeParamVo> paramList, Map<Integer, Object> parameterMap) {
        List<ApiDeviceTypeParamVo> list = new ArrayList<>();
        for (int i = 0; i < paramList.size(); i++) {
            ApiDeviceTypeParamVo vo = paramList.get(i);
            if (!isWritable(vo)) continue;
            if (applyValue(vo, parameterMap)) {
                list.add(vo);
            }
        }
        return list;
    }

    /** getNewParamList per group; every group is kept, possibly with an empty list. */
    public static List<GroupParamModel.ResultBean> getNewParamList2(List<GroupParamModel.ResultBean> groupList, Map<Integer, Object> parameterMap) {
        List<GroupParamModel.ResultBean> list = new ArrayList<>();
        for (int i = 0; i < groupList.size(); i++) {
            GroupParamModel.ResultBean bean = groupList.get(i);
            List<ApiDeviceTypeParamVo> paramList = bean.getDeviceParamList();
            bean.setDeviceParamList(paramList == null ? new ArrayList<ApiDeviceTypeParamVo>()
                    : getNewParamList(paramList, parameterMap));
            list.add(bean);
        }
        return list;
    }

    /**
     * Enum reply: on/off switch, display unit and night energy-saving mode. The switch and
     * energy-saving beans take the read value before they are stored.
     */
    public static void getParamVoEnum(ColdStorageParamVo coldStorageParamVo, List<ApiDeviceTypeParamVo> paramList, Map<Integer, Object> parameterMap) {
        for (int i = 0; i < paramList.size(); i++) {
            ApiDeviceTypeParamVo vo = paramList.get(i);
            Object value = parameterMap.get(vo.getKey());
            String label = vo.getLabel();
            if (value == null || TextUtils.isEmpty(label)) {
                continue;
            }
            if (label.equals("控制器开关机")) {
                coldStorageParamVo.setSupportSwitch(true);
                vo.setValue(value);
                coldStorageParamVo.setApiDeviceParamVo(vo);
            } else if (label.equals("摄氏华氏显示")) {
                coldStorageParamVo.setTemperatureUnit(isValue(value, 2) ? "℉" : "℃");
            } else if (label.equals("夜晚节能模式")) {
                coldStorageParamVo.setSupportSaveEnergy(true);
                vo.setValue(value);
                coldStorageParamVo.setApiSaveEnergyParamVo(vo);
            }
        }
    }

    /**
     * Int reply: scaled readings into the VO. Raw values of 32767 or above show as "---".
     */
    public static void getParamVoInt(ColdStorageParamVo coldStorageParamVo, List<ApiDeviceTypeParamVo> paramList, Map<Integer, Object> parameterMap) {
        if (TextUtils.isEmpty(coldStorageParamVo.getTemperatureUnit())) {
            coldStorageParamVo.setTemperatureUnit("℃");
        }
        Double onTemperature = null;
        Double offTemperature = null;
        Double setTemperature = null;
        Double backLash = null;

        for (int i = 0; i < paramList.size(); i++) {
            ApiDeviceTypeParamVo vo = paramList.get(i);
            int pow = (int) Math.pow(10, vo.getScale());
            Object rawValue = parameterMap.get(vo.getKey());
            if (rawValue == null || TextUtils.isEmpty(rawValue.toString())) continue;
            Double value = Double.parseDouble(rawValue.toString());
            String label = vo.getLabel();
            if (TextUtils.isEmpty(label)) continue;

            if (label.equals("开机温度")) {
                onTemperature = value / pow;
            } else if (label.equals("停机温度")) {
                offTemperature = value / pow;
            } else if (label.equals("设定温度")) {
                setTemperature = value / pow;
            } else if (label.equals("制冷回差")) {
                backLash = value / pow;
            } else if (label.equals("库温")) {
                coldStorageParamVo.setCurrentTemperature(value >= 32767 ? "---" : String.valueOf(value / pow));
            } else if (label.equals("化霜温度")) {
                coldStorageParamVo.setDefrostTemper(true);
                coldStorageParamVo.setDefrostTemperValue(value >= 32767 ? "---" : String.valueOf(value / pow));
            } else if (label.equals("食品温度")) {
                coldStorageParamVo.setFoodTemper(true);
                coldStorageParamVo.setFoodTemperValue(value >= 32767 ? "---" : String.valueOf(value / pow));
            } else if (label.equals("三相平均电流")) {
                coldStorageParamVo.setAverageCurrent(true);
                coldStorageParamVo.setAverageCurrentValue(value >= 32767 ? "---" : String.valueOf(value / pow));
            } else if (label.equals("门开关次数")) {
                coldStorageParamVo.setSupportOpenDoor(true);
                coldStorageParamVo.setOpenDoorCount((int) (value / pow));
            } else if (label.equals("参数进入密码")) {
                coldStorageParamVo.setPassword((int) (value / pow));
            }
        }

        // Without on/off temperatures: on = set + backlash, off = set.
        if (onTemperature == null && offTemperature == null && setTemperature != null && backLash != null) {
            onTemperature = setTemperature + backLash;
            offTemperature = setTemperature;
        }
        coldStorageParamVo.setOnTemperature(String.format("%.1f", onTemperature));
        coldStorageParamVo.setOffTemperature(String.valueOf(offTemperature));
    }

    /**
     * Bit reply: relay states into the VO, set alarm bits' labels into alarmStringList (not
     * cleared here), and the device's alarm flag. Bit labels are the parameter's names, in bit
     * order.
     */
    public static void getParamVoBit(ColdStorageParamVo coldStorageParamVo, List<ApiDeviceTypeParamVo> paramList, Map<Integer, Object> parameterMap, BleControllerDevice bleControllerDevice, List<String> alarmStringList) {
        boolean isAlarm = false;
        boolean isCooling = false;
        boolean isDefrost = false;
        boolean isWind = false;

        for (int i = 0; i < paramList.size(); i++) {
            ApiDeviceTypeParamVo vo = paramList.get(i);
            Object value = parameterMap.get(vo.getKey());
            String label = vo.getLabel();
            String[] labelArr = vo.getNames();
            if (value == null || TextUtils.isEmpty(label) || labelArr == null) {
                continue;
            }
            if (label.equals("继电器输出状态")) {
                String reverse = reversedBits(value);
                for (int j = 0; j < labelArr.length && j < reverse.length(); j++) {
                    String labelText = labelArr[j];
                    String substring = reverse.substring(j, j + 1);
                    if ("化霜继电器".equals(labelText) && substring.equals("1")) {
                        isDefrost = true;
                    }
                    if ("压缩机继电器".equals(labelText) && substring.equals("1")) {
                        isCooling = true;
                    }
                    if ("风机继电器".equals(labelText) && substring.equals("1")) {
                        isWind = true;
                    }
                }
                // Defrost wins over cooling when both relays are on.
                if (isDefrost && isCooling) {
                    isCooling = false;
                }
                coldStorageParamVo.setCooling(isCooling);
                coldStorageParamVo.setDefrost(isDefrost);
                coldStorageParamVo.setWind(isWind);
            } else if (label.equals("报警输出1") || label.equals("报警输出2")) {
                String reverse = reversedBits(value);
                for (int j = 0; j < labelArr.length && j < reverse.length(); j++) {
                    if (reverse.charAt(j) == '1') {
                        alarmStringList.add(labelArr[j]);
                        isAlarm = true;
                    }
                }
            }
        }
        bleControllerDevice.setAlarm(isAlarm);
    }

    /**
     * The new platform's parameters in the old form, for the one screen both dashboards open
     * (BleSetSaveEnergyActivity): label = name, scale = view precision, settable = readWriteType 2,
     * enums (dataType 13) as ENUM and the rest as INT, value = the default getNewParamList filled in,
     * limits fixed (no limit keys).
     */
    public static ArrayList<ApiDeviceTypeParamVo> fromNew(List<BleParamListResponse.DataBean.TypeParamListBean> typeParamList) {
        ArrayList<ApiDeviceTypeParamVo> list = new ArrayList<>();
        for (BleParamListResponse.DataBean.TypeParamListBean bean : typeParamList) {
            ApiDeviceTypeParamVo vo = new ApiDeviceTypeParamVo();
            vo.setKey(bean.getParamKey());
            vo.setLabel(bean.getParamName());
            vo.setType(bean.getDataType() == 13 ? ApiDeviceTypeParamVo.TYPE_ENUM : ApiDeviceTypeParamVo.TYPE_INT);
            vo.setScale(bean.getViewPrecisionUnit());
            vo.setSet(bean.getReadWriteType() == 2);
            vo.setUserSet(bean.getReadWriteType() == 2);
            vo.setUnit(bean.getParamUnitName());
            vo.setMin(bean.getParamMin());
            vo.setMax(bean.getParamMax());
            vo.setMinKey(0);
            vo.setMaxKey(0);
            vo.setValue(bean.getParamDefault());
            list.add(vo);
        }
        return list;
    }
}
