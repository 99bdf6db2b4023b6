/*
 * Wraps a response as an envelope holding a numeric code, a message, a time string, an untyped
 * error and a DataBean payload, all read and written through getters and setters with no logic of
 * their own. DataBean carries one device's settings, bill summary, usage and savings figures,
 * contact fields, and two nested lists of ElectricityListDTO entries and EcoExamineDTO records.
 * Many figures are Strings, a few are boxed Integer or Double, and several are plain Object, so
 * callers must parse, null-check or type-test values before using them. Both classes implement
 * Serializable without a serialVersionUID, so changing their fields changes the identifier the JVM
 * derives.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

public class EcoInfoResponse implements Serializable {

    /**
     * code is a primitive int, so a response where it was never set reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int code;
    /**
     * data stays null until setData is called, so callers reading getData() must check for null
     * before reaching into DataBean.
     */
    private DataBean data;
    private String message;
    private String time;
    /**
     * error is declared as Object and accepts any value; serializing the envelope fails with
     * NotSerializableException if the value held here is not Serializable.
     */
    private Object error;

    public int getCode() {
        return code;
    }

    /**
     * Returns the payload reference itself, not a copy, so changes made to it are visible through
     * this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * The caller must test the runtime type of the returned value before casting, since the field
     * type places no limit on what was stored.
     */
    public Object getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    /**
     * Any int is accepted; nothing checks it against a set of known codes.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * time is kept as a String and never parsed here, so its format is whatever the caller
     * supplied.
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Declared static so it can be created and deserialized without an enclosing EcoInfoResponse
     * instance. It implements Serializable itself, which the data field needs whenever it is
     * non-null and the envelope is serialized.
     */
    public static class DataBean implements Serializable {

        /**
         * advancedStatus, ecoOpenStatus and expiredStatus are primitive booleans read through
         * is-prefixed getters, and they default to false when unset.
         */
        private boolean advancedStatus;
        private int autoStatus;
        private String billDate;
        /**
         * billId is a long here but an int in EcoBillDetailDTO, so moving an id from this class
         * into that one needs a narrowing cast, which changes ids above Integer.MAX_VALUE.
         */
        private long billId;
        /**
         * billMoney is a double, while most other money figures in this class, such as
         * currentMonthCharge and wasteMoney, are Strings that callers must parse.
         */
        private double billMoney;
        private int billStatus;
        private int billType;
        private String cityNo;
        private String contact;
        private int currentEcoStatus;
        private String currentMonthCharge;
        private String currentMonthReduceCharge;
        private String currentSaveMoney;
        private int defaultPrice;
        /**
         * defrostFlag is typed Object, as are lastSendDefrostAdvice, overBootTempFlag,
         * peakCoolTimes, reduceElectricity, startTemp and stopTemp. Their getters return whatever
         * was stored, so readers must test the runtime type and handle null.
         */
        private Object defrostFlag;
        private long deviceId;
        /**
         * ecoCloseCount is a String while ecoCount is a double, so comparing the two needs the
         * String parsed first.
         */
        private String ecoCloseCount;
        private double ecoCount;
        private int ecoLevel;
        private boolean ecoOpenStatus;
        private int ecoOpener;
        private String ecoPackageDetailInfo;
        private String ecoPackageInfo;
        private int ecoPayType;
        /**
         * ecoPower and peakValleyStatus are boxed Integer, so null marks an unset value, and
         * unboxing either into an int while it is null throws NullPointerException.
         */
        private Integer ecoPower;
        private int ecoStatus;
        private int ecoType;
        private String email;
        private String expiredDate;
        private boolean expiredStatus;
        private String firstEcoOpenDate;
        private String gmtCreate;
        private String gmtModified;
        private int id;
        private Object lastSendDefrostAdvice;
        private double minimum;
        private Object overBootTempFlag;
        private int payTypeWay;
        private Object peakCoolTimes;
        /**
         * The four peak and valley start and stop values are boxed Double, so null stays distinct
         * from 0.0 and callers must null-check before unboxing.
         */
        private Double peakStartTemp;
        private Double peakStopTemp;
        private Integer peakValleyStatus;
        private String phone;
        private String provinceNo;
        private Object reduceElectricity;
        /**
         * reducePercentage is a String here while EcoBillDetailDTO holds reducePercentage as a
         * double, so copying between them means parsing or formatting.
         */
        private String reducePercentage;
        private Object startTemp;
        private Object stopTemp;
        private String todayElectricity;
        private String todayElectricityCharge;
        private String totalCER;
        private String totalEcoDuration;
        private String totalEcoOpenDuration;
        private String totalElectricity;
        private String totalElectricityCharge;
        private String totalReduceCER;
        private String totalReduceElectricityCharge;
        private String totalReduceUseElectricity;
        private String totalUseElectricity;
        private Double valleyStartTemp;
        private Double valleyStopTemp;
        private String wasteMoney;
        private String yesterdayCharge;
        private int yesterdayEcoStatus;
        private String yesterdayElectricity;
        private String yesterdayReduceCharge;
        private String yesterdayReduceElectricity;
        private String yesterdayReducePercentage;
        /**
         * Both lists default to null rather than empty, so code that iterates getElectricityList()
         * or getExamineList() must check for null first. Serializing DataBean succeeds only if the
         * list implementations and their elements are Serializable. EcoExamineDTO is Serializable,
         * and the ElectricityListDTO elements must be too for electricityList to serialize.
         */
        private List<ElectricityListDTO> electricityList;
        private List<EcoExamineDTO> examineList;

        public int getAutoStatus() {
            return autoStatus;
        }

        public String getBillDate() {
            return billDate;
        }

        public long getBillId() {
            return billId;
        }

        public double getBillMoney() {
            return billMoney;
        }

        public int getBillStatus() {
            return billStatus;
        }

        public int getBillType() {
            return billType;
        }

        public String getCityNo() {
            return cityNo;
        }

        public String getContact() {
            return contact;
        }

        public int getCurrentEcoStatus() {
            return currentEcoStatus;
        }

        public String getCurrentMonthCharge() {
            return currentMonthCharge;
        }

        public String getCurrentMonthReduceCharge() {
            return currentMonthReduceCharge;
        }

        public String getCurrentSaveMoney() {
            return currentSaveMoney;
        }

        public int getDefaultPrice() {
            return defaultPrice;
        }

        /**
         * Returns the Object as stored; it may be null or of any type the setter received.
         */
        public Object getDefrostFlag() {
            return defrostFlag;
        }

        public long getDeviceId() {
            return deviceId;
        }

        public String getEcoCloseCount() {
            return ecoCloseCount;
        }

        public double getEcoCount() {
            return ecoCount;
        }

        public int getEcoLevel() {
            return ecoLevel;
        }

        public int getEcoOpener() {
            return ecoOpener;
        }

        public String getEcoPackageDetailInfo() {
            return ecoPackageDetailInfo;
        }

        public String getEcoPackageInfo() {
            return ecoPackageInfo;
        }

        public int getEcoPayType() {
            return ecoPayType;
        }

        /**
         * May return null, so assign it to an Integer or check for null before using it as an int.
         */
        public Integer getEcoPower() {
            return ecoPower;
        }

        public int getEcoStatus() {
            return ecoStatus;
        }

        public int getEcoType() {
            return ecoType;
        }

        /**
         * Returns the stored list reference, not a copy, so edits through it change this object's
         * list.
         */
        public List<ElectricityListDTO> getElectricityList() {
            return electricityList;
        }

        public String getEmail() {
            return email;
        }

        /**
         * Also returns the stored reference, so adding or removing EcoExamineDTO records here
         * changes this DataBean directly.
         */
        public List<EcoExamineDTO> getExamineList() {
            return examineList;
        }

        public String getExpiredDate() {
            return expiredDate;
        }

        public String getFirstEcoOpenDate() {
            return firstEcoOpenDate;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public int getId() {
            return id;
        }

        public Object getLastSendDefrostAdvice() {
            return lastSendDefrostAdvice;
        }

        public double getMinimum() {
            return minimum;
        }

        public Object getOverBootTempFlag() {
            return overBootTempFlag;
        }

        public int getPayTypeWay() {
            return payTypeWay;
        }

        public Object getPeakCoolTimes() {
            return peakCoolTimes;
        }

        /**
         * May return null when no value was set, since the field is a boxed Double.
         */
        public Double getPeakStartTemp() {
            return peakStartTemp;
        }

        public Double getPeakStopTemp() {
            return peakStopTemp;
        }

        /**
         * Returns null when unset; in that case a caller doing getPeakValleyStatus() == 1 unboxes
         * the value and throws NullPointerException.
         */
        public Integer getPeakValleyStatus() {
            return peakValleyStatus;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvinceNo() {
            return provinceNo;
        }

        public Object getReduceElectricity() {
            return reduceElectricity;
        }

        public String getReducePercentage() {
            return reducePercentage;
        }

        public Object getStartTemp() {
            return startTemp;
        }

        public Object getStopTemp() {
            return stopTemp;
        }

        public String getTodayElectricity() {
            return todayElectricity;
        }

        public String getTodayElectricityCharge() {
            return todayElectricityCharge;
        }

        public String getTotalCER() {
            return totalCER;
        }

        public String getTotalEcoDuration() {
            return totalEcoDuration;
        }

        public String getTotalEcoOpenDuration() {
            return totalEcoOpenDuration;
        }

        public String getTotalElectricity() {
            return totalElectricity;
        }

        public String getTotalElectricityCharge() {
            return totalElectricityCharge;
        }

        public String getTotalReduceCER() {
            return totalReduceCER;
        }

        public String getTotalReduceElectricityCharge() {
            return totalReduceElectricityCharge;
        }

        public String getTotalReduceUseElectricity() {
            return totalReduceUseElectricity;
        }

        public String getTotalUseElectricity() {
            return totalUseElectricity;
        }

        public Double getValleyStartTemp() {
            return valleyStartTemp;
        }

        public Double getValleyStopTemp() {
            return valleyStopTemp;
        }

        public String getWasteMoney() {
            return wasteMoney;
        }

        public String getYesterdayCharge() {
            return yesterdayCharge;
        }

        public int getYesterdayEcoStatus() {
            return yesterdayEcoStatus;
        }

        public String getYesterdayElectricity() {
            return yesterdayElectricity;
        }

        public String getYesterdayReduceCharge() {
            return yesterdayReduceCharge;
        }

        public String getYesterdayReduceElectricity() {
            return yesterdayReduceElectricity;
        }

        public String getYesterdayReducePercentage() {
            return yesterdayReducePercentage;
        }

        /**
         * The boolean fields use the is prefix instead of get, which is the JavaBeans pattern for
         * primitive boolean properties.
         */
        public boolean isAdvancedStatus() {
            return advancedStatus;
        }

        public boolean isEcoOpenStatus() {
            return ecoOpenStatus;
        }

        /**
         * Reads false both when the flag was set to false and when it was never set.
         */
        public boolean isExpiredStatus() {
            return expiredStatus;
        }

        public void setAdvancedStatus(boolean advancedStatus) {
            this.advancedStatus = advancedStatus;
        }

        public void setAutoStatus(int autoStatus) {
            this.autoStatus = autoStatus;
        }

        public void setBillDate(String billDate) {
            this.billDate = billDate;
        }

        public void setBillId(long billId) {
            this.billId = billId;
        }

        public void setBillMoney(double billMoney) {
            this.billMoney = billMoney;
        }

        public void setBillStatus(int billStatus) {
            this.billStatus = billStatus;
        }

        public void setBillType(int billType) {
            this.billType = billType;
        }

        public void setCityNo(String cityNo) {
            this.cityNo = cityNo;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setCurrentEcoStatus(int currentEcoStatus) {
            this.currentEcoStatus = currentEcoStatus;
        }

        public void setCurrentMonthCharge(String currentMonthCharge) {
            this.currentMonthCharge = currentMonthCharge;
        }

        public void setCurrentMonthReduceCharge(String currentMonthReduceCharge) {
            this.currentMonthReduceCharge = currentMonthReduceCharge;
        }

        public void setCurrentSaveMoney(String currentSaveMoney) {
            this.currentSaveMoney = currentSaveMoney;
        }

        public void setDefaultPrice(int defaultPrice) {
            this.defaultPrice = defaultPrice;
        }

        /**
         * Accepts any object and stores it without type checks; a non-Serializable value here
         * makes later serialization of the DataBean fail.
         */
        public void setDefrostFlag(Object defrostFlag) {
            this.defrostFlag = defrostFlag;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public void setEcoCloseCount(String ecoCloseCount) {
            this.ecoCloseCount = ecoCloseCount;
        }

        public void setEcoCount(double ecoCount) {
            this.ecoCount = ecoCount;
        }

        public void setEcoLevel(int ecoLevel) {
            this.ecoLevel = ecoLevel;
        }

        public void setEcoOpenStatus(boolean ecoOpenStatus) {
            this.ecoOpenStatus = ecoOpenStatus;
        }

        public void setEcoOpener(int ecoOpener) {
            this.ecoOpener = ecoOpener;
        }

        public void setEcoPackageDetailInfo(String ecoPackageDetailInfo) {
            this.ecoPackageDetailInfo = ecoPackageDetailInfo;
        }

        public void setEcoPackageInfo(String ecoPackageInfo) {
            this.ecoPackageInfo = ecoPackageInfo;
        }

        public void setEcoPayType(int ecoPayType) {
            this.ecoPayType = ecoPayType;
        }

        /**
         * Accepts null, which clears the value rather than storing 0.
         */
        public void setEcoPower(Integer ecoPower) {
            this.ecoPower = ecoPower;
        }

        public void setEcoStatus(int ecoStatus) {
            this.ecoStatus = ecoStatus;
        }

        public void setEcoType(int ecoType) {
            this.ecoType = ecoType;
        }

        /**
         * Keeps the caller's list itself, so later changes to that list show through
         * getElectricityList().
         */
        public void setElectricityList(List<ElectricityListDTO> electricityList) {
            this.electricityList = electricityList;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * Stores the reference without copying; passing null leaves getExamineList() returning
         * null.
         */
        public void setExamineList(List<EcoExamineDTO> examineList) {
            this.examineList = examineList;
        }

        public void setExpiredDate(String expiredDate) {
            this.expiredDate = expiredDate;
        }

        public void setExpiredStatus(boolean expiredStatus) {
            this.expiredStatus = expiredStatus;
        }

        public void setFirstEcoOpenDate(String firstEcoOpenDate) {
            this.firstEcoOpenDate = firstEcoOpenDate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLastSendDefrostAdvice(Object lastSendDefrostAdvice) {
            this.lastSendDefrostAdvice = lastSendDefrostAdvice;
        }

        public void setMinimum(double minimum) {
            this.minimum = minimum;
        }

        public void setOverBootTempFlag(Object overBootTempFlag) {
            this.overBootTempFlag = overBootTempFlag;
        }

        public void setPayTypeWay(int payTypeWay) {
            this.payTypeWay = payTypeWay;
        }

        /**
         * Like the other Object setters, stores any value unchecked, so the type a reader sees
         * depends entirely on what was passed in here.
         */
        public void setPeakCoolTimes(Object peakCoolTimes) {
            this.peakCoolTimes = peakCoolTimes;
        }

        public void setPeakStartTemp(Double peakStartTemp) {
            this.peakStartTemp = peakStartTemp;
        }

        public void setPeakStopTemp(Double peakStopTemp) {
            this.peakStopTemp = peakStopTemp;
        }

        /**
         * Passing null marks the status as unset, and getPeakValleyStatus() then returns null.
         */
        public void setPeakValleyStatus(Integer peakValleyStatus) {
            this.peakValleyStatus = peakValleyStatus;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProvinceNo(String provinceNo) {
            this.provinceNo = provinceNo;
        }

        public void setReduceElectricity(Object reduceElectricity) {
            this.reduceElectricity = reduceElectricity;
        }

        public void setReducePercentage(String reducePercentage) {
            this.reducePercentage = reducePercentage;
        }

        /**
         * startTemp and stopTemp take Object while their peak and valley counterparts take Double,
         * so numeric callers must cast the values read back from these two.
         */
        public void setStartTemp(Object startTemp) {
            this.startTemp = startTemp;
        }

        public void setStopTemp(Object stopTemp) {
            this.stopTemp = stopTemp;
        }

        public void setTodayElectricity(String todayElectricity) {
            this.todayElectricity = todayElectricity;
        }

        public void setTodayElectricityCharge(String todayElectricityCharge) {
            this.todayElectricityCharge = todayElectricityCharge;
        }

        public void setTotalCER(String totalCER) {
            this.totalCER = totalCER;
        }

        public void setTotalEcoDuration(String totalEcoDuration) {
            this.totalEcoDuration = totalEcoDuration;
        }

        public void setTotalEcoOpenDuration(String totalEcoOpenDuration) {
            this.totalEcoOpenDuration = totalEcoOpenDuration;
        }

        public void setTotalElectricity(String totalElectricity) {
            this.totalElectricity = totalElectricity;
        }

        public void setTotalElectricityCharge(String totalElectricityCharge) {
            this.totalElectricityCharge = totalElectricityCharge;
        }

        public void setTotalReduceCER(String totalReduceCER) {
            this.totalReduceCER = totalReduceCER;
        }

        public void setTotalReduceElectricityCharge(String totalReduceElectricityCharge) {
            this.totalReduceElectricityCharge = totalReduceElectricityCharge;
        }

        public void setTotalReduceUseElectricity(String totalReduceUseElectricity) {
            this.totalReduceUseElectricity = totalReduceUseElectricity;
        }

        public void setTotalUseElectricity(String totalUseElectricity) {
            this.totalUseElectricity = totalUseElectricity;
        }

        /**
         * Null is accepted and kept as null, so a reader cannot rely on getting a number back.
         */
        public void setValleyStartTemp(Double valleyStartTemp) {
            this.valleyStartTemp = valleyStartTemp;
        }

        public void setValleyStopTemp(Double valleyStopTemp) {
            this.valleyStopTemp = valleyStopTemp;
        }

        public void setWasteMoney(String wasteMoney) {
            this.wasteMoney = wasteMoney;
        }

        public void setYesterdayCharge(String yesterdayCharge) {
            this.yesterdayCharge = yesterdayCharge;
        }

        /**
         * yesterdayEcoStatus is a primitive int, so unlike ecoPower it cannot hold null and reads
         * 0 until set.
         */
        public void setYesterdayEcoStatus(int yesterdayEcoStatus) {
            this.yesterdayEcoStatus = yesterdayEcoStatus;
        }

        public void setYesterdayElectricity(String yesterdayElectricity) {
            this.yesterdayElectricity = yesterdayElectricity;
        }

        public void setYesterdayReduceCharge(String yesterdayReduceCharge) {
            this.yesterdayReduceCharge = yesterdayReduceCharge;
        }

        public void setYesterdayReduceElectricity(String yesterdayReduceElectricity) {
            this.yesterdayReduceElectricity = yesterdayReduceElectricity;
        }

        /**
         * Stores the String unparsed with no format or range check, so any text set here is
         * returned unchanged by getYesterdayReducePercentage().
         */
        public void setYesterdayReducePercentage(String yesterdayReducePercentage) {
            this.yesterdayReducePercentage = yesterdayReducePercentage;
        }

    }
}
