/*
 * Holds a wide per-device snapshot of temperature thresholds, location and contact strings, status
 * codes, money amounts and daily, monthly and running totals, read and written only through
 * matching getters and setters. Every setter stores its argument unchanged and no method reads
 * another field, so related values such as the temperature pairs, the status codes or the expiry
 * date and flag never update one another. Many fields are typed Object and hold whatever the
 * caller sets, so readers cast or test them with instanceof. The class does not implement
 * Serializable, unlike the DTOs beside it in this package.
 */
package com.ixsazo.iot.ch.network.newModel;

public class EcoWasteDto {

    private int id;
    /**
     * Int here, while EcoUnPaidBillDTO keeps deviceId as long, so copying from that class into
     * this one needs a narrowing cast and loses values above Integer.MAX_VALUE.
     */
    private int deviceId;
    private int ecoType;
    /**
     * Temperature bounds are doubles with no check that a start lies above or below its stop;
     * setStartTemp(5.0) followed by setStopTemp(2.0) keeps both as given.
     */
    private double startTemp;
    private double stopTemp;
    private double minimum;
    private double peakStartTemp;
    private double peakStopTemp;
    private double valleyStartTemp;
    private double valleyStopTemp;
    /**
     * Location and contact values are plain strings, null until set, with no format check.
     */
    private String provinceNo;
    private String cityNo;
    private String phone;
    private String email;
    private String contact;
    /**
     * Primitive flag, so it reads false when never set and cannot express an absent value, unlike
     * the Object-typed status fields below.
     */
    private boolean advancedStatus;
    /**
     * Kept apart from expiredStatus; setting one leaves the other unchanged, so code that relies
     * on both must set both.
     */
    private String expiredDate;
    private int autoStatus;
    /**
     * Yesterday figures are typed Object, so a number, a string or null all fit; arithmetic on
     * them needs a cast to the concrete type the caller stored.
     */
    private Object yesterdayElectricity;
    private Object yesterdayCharge;
    private Object yesterdayReduceElectricity;
    private Object yesterdayReduceCharge;
    private Object yesterdayReducePercentage;
    /**
     * Only today's energy value is a primitive double, defaulting to 0.0, while the charge beside
     * it is an Object that stays null until set.
     */
    private double todayElectricity;
    private Object todayElectricityCharge;
    private Object totalElectricity;
    private Object totalElectricityCharge;
    private Object totalReduceUseElectricity;
    private Object totalReduceElectricityCharge;
    private Object totalCER;
    private Object totalReduceCER;
    private Object totalUseElectricity;
    /**
     * Typed Object rather than a list type, so iterating it requires a cast to whatever collection
     * the caller stored.
     */
    private Object electricityList;
    private int ecoOpener;
    private int ecoPayType;
    /**
     * Creation and modification times are raw strings, held without parsing.
     */
    private String gmtCreate;
    private String gmtModified;
    /**
     * These Object-typed status slots sit next to the int ecoStatus further down and are not
     * derived from it.
     */
    private Object ecoOpenStatus;
    private Object ecoCount;
    private Object currentEcoStatus;
    private int payTypeWay;
    private int ecoLevel;
    /**
     * Money values for this and last month are separate doubles; nothing here computes one from
     * the other.
     */
    private double wasteMoney;
    private double lastMonthWasteMoney;
    private Object currentMonthCharge;
    private Object currentMonthReduceCharge;
    private Object yesterdayEcoStatus;
    private Object reducePercentage;
    private Object reduceElectricity;
    private Object billDate;
    /**
     * Int status defaults to 0 when never set, so 0 cannot be told apart from an unset value.
     */
    private int ecoStatus;
    private Object peakCoolTimes;
    private Object currentSaveMoney;
    private Object ecoPower;
    /**
     * Stored as a double, so a whole count set as 3 reads back as 3.0.
     */
    private double ecoCloseCount;
    private Object totalEcoDuration;
    private Object firstEcoOpenDate;
    private Object totalEcoOpenDuration;
    private Object billMoney;
    /**
     * Independent of expiredDate and advancedStatus; reads false until setExpiredStatus(true) is
     * called.
     */
    private boolean expiredStatus;
    private Object overBootTempFlag;
    private Object defrostFlag;
    private Object lastSendDefrostAdvice;

    /**
     * The getters below return each field as stored, with no copy, default or conversion; an
     * Object field returns the same reference the setter received.
     */
    public int getAutoStatus() {
        return autoStatus;
    }

    public Object getBillDate() {
        return billDate;
    }

    public Object getBillMoney() {
        return billMoney;
    }

    public String getCityNo() {
        return cityNo;
    }

    public String getContact() {
        return contact;
    }

    public Object getCurrentEcoStatus() {
        return currentEcoStatus;
    }

    public Object getCurrentMonthCharge() {
        return currentMonthCharge;
    }

    public Object getCurrentMonthReduceCharge() {
        return currentMonthReduceCharge;
    }

    public Object getCurrentSaveMoney() {
        return currentSaveMoney;
    }

    public Object getDefrostFlag() {
        return defrostFlag;
    }

    /**
     * Returns an int device id; callers holding a long from other models must narrow it before
     * calling setDeviceId.
     */
    public int getDeviceId() {
        return deviceId;
    }

    /**
     * Returns the double count, so comparisons with integer literals promote the literal to
     * double.
     */
    public double getEcoCloseCount() {
        return ecoCloseCount;
    }

    public Object getEcoCount() {
        return ecoCount;
    }

    public int getEcoLevel() {
        return ecoLevel;
    }

    public Object getEcoOpenStatus() {
        return ecoOpenStatus;
    }

    public int getEcoOpener() {
        return ecoOpener;
    }

    public int getEcoPayType() {
        return ecoPayType;
    }

    public Object getEcoPower() {
        return ecoPower;
    }

    public int getEcoStatus() {
        return ecoStatus;
    }

    public int getEcoType() {
        return ecoType;
    }

    /**
     * Returns the raw Object held for the list, or null if it was never set.
     */
    public Object getElectricityList() {
        return electricityList;
    }

    public String getEmail() {
        return email;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public Object getFirstEcoOpenDate() {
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

    public double getLastMonthWasteMoney() {
        return lastMonthWasteMoney;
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

    /**
     * Returns a primitive int, 0 when unset, whereas EcoUnPaidBillDTO exposes its payTypeWay as a
     * nullable Integer.
     */
    public int getPayTypeWay() {
        return payTypeWay;
    }

    public Object getPeakCoolTimes() {
        return peakCoolTimes;
    }

    public double getPeakStartTemp() {
        return peakStartTemp;
    }

    public double getPeakStopTemp() {
        return peakStopTemp;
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

    public Object getReducePercentage() {
        return reducePercentage;
    }

    public double getStartTemp() {
        return startTemp;
    }

    public double getStopTemp() {
        return stopTemp;
    }

    /**
     * The one today figure that never returns null, since it is a primitive double defaulting to
     * 0.0.
     */
    public double getTodayElectricity() {
        return todayElectricity;
    }

    public Object getTodayElectricityCharge() {
        return todayElectricityCharge;
    }

    public Object getTotalCER() {
        return totalCER;
    }

    public Object getTotalEcoDuration() {
        return totalEcoDuration;
    }

    public Object getTotalEcoOpenDuration() {
        return totalEcoOpenDuration;
    }

    public Object getTotalElectricity() {
        return totalElectricity;
    }

    public Object getTotalElectricityCharge() {
        return totalElectricityCharge;
    }

    public Object getTotalReduceCER() {
        return totalReduceCER;
    }

    public Object getTotalReduceElectricityCharge() {
        return totalReduceElectricityCharge;
    }

    public Object getTotalReduceUseElectricity() {
        return totalReduceUseElectricity;
    }

    public Object getTotalUseElectricity() {
        return totalUseElectricity;
    }

    public double getValleyStartTemp() {
        return valleyStartTemp;
    }

    public double getValleyStopTemp() {
        return valleyStopTemp;
    }

    public double getWasteMoney() {
        return wasteMoney;
    }

    public Object getYesterdayCharge() {
        return yesterdayCharge;
    }

    public Object getYesterdayEcoStatus() {
        return yesterdayEcoStatus;
    }

    public Object getYesterdayElectricity() {
        return yesterdayElectricity;
    }

    public Object getYesterdayReduceCharge() {
        return yesterdayReduceCharge;
    }

    public Object getYesterdayReduceElectricity() {
        return yesterdayReduceElectricity;
    }

    public Object getYesterdayReducePercentage() {
        return yesterdayReducePercentage;
    }

    /**
     * Boolean getters use the is prefix, following the JavaBeans naming convention, so the
     * properties are named advancedStatus and expiredStatus.
     */
    public boolean isAdvancedStatus() {
        return advancedStatus;
    }

    public boolean isExpiredStatus() {
        return expiredStatus;
    }

    /**
     * The setters below assign without validation, so any temperature, a negative amount of money
     * or a null string is stored as given.
     */
    public void setAdvancedStatus(boolean advancedStatus) {
        this.advancedStatus = advancedStatus;
    }

    public void setAutoStatus(int autoStatus) {
        this.autoStatus = autoStatus;
    }

    public void setBillDate(Object billDate) {
        this.billDate = billDate;
    }

    public void setBillMoney(Object billMoney) {
        this.billMoney = billMoney;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCurrentEcoStatus(Object currentEcoStatus) {
        this.currentEcoStatus = currentEcoStatus;
    }

    public void setCurrentMonthCharge(Object currentMonthCharge) {
        this.currentMonthCharge = currentMonthCharge;
    }

    public void setCurrentMonthReduceCharge(Object currentMonthReduceCharge) {
        this.currentMonthReduceCharge = currentMonthReduceCharge;
    }

    public void setCurrentSaveMoney(Object currentSaveMoney) {
        this.currentSaveMoney = currentSaveMoney;
    }

    public void setDefrostFlag(Object defrostFlag) {
        this.defrostFlag = defrostFlag;
    }

    /**
     * Accepts only int; a long id must be cast first, which truncates values beyond the int range.
     */
    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setEcoCloseCount(double ecoCloseCount) {
        this.ecoCloseCount = ecoCloseCount;
    }

    public void setEcoCount(Object ecoCount) {
        this.ecoCount = ecoCount;
    }

    public void setEcoLevel(int ecoLevel) {
        this.ecoLevel = ecoLevel;
    }

    public void setEcoOpenStatus(Object ecoOpenStatus) {
        this.ecoOpenStatus = ecoOpenStatus;
    }

    public void setEcoOpener(int ecoOpener) {
        this.ecoOpener = ecoOpener;
    }

    public void setEcoPayType(int ecoPayType) {
        this.ecoPayType = ecoPayType;
    }

    public void setEcoPower(Object ecoPower) {
        this.ecoPower = ecoPower;
    }

    public void setEcoStatus(int ecoStatus) {
        this.ecoStatus = ecoStatus;
    }

    public void setEcoType(int ecoType) {
        this.ecoType = ecoType;
    }

    public void setElectricityList(Object electricityList) {
        this.electricityList = electricityList;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    /**
     * Changes only the flag; expiredDate keeps whatever string it held.
     */
    public void setExpiredStatus(boolean expiredStatus) {
        this.expiredStatus = expiredStatus;
    }

    public void setFirstEcoOpenDate(Object firstEcoOpenDate) {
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

    public void setLastMonthWasteMoney(double lastMonthWasteMoney) {
        this.lastMonthWasteMoney = lastMonthWasteMoney;
    }

    public void setLastSendDefrostAdvice(Object lastSendDefrostAdvice) {
        this.lastSendDefrostAdvice = lastSendDefrostAdvice;
    }

    /**
     * No bound is enforced against the start and stop temperatures.
     */
    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    public void setOverBootTempFlag(Object overBootTempFlag) {
        this.overBootTempFlag = overBootTempFlag;
    }

    public void setPayTypeWay(int payTypeWay) {
        this.payTypeWay = payTypeWay;
    }

    public void setPeakCoolTimes(Object peakCoolTimes) {
        this.peakCoolTimes = peakCoolTimes;
    }

    public void setPeakStartTemp(double peakStartTemp) {
        this.peakStartTemp = peakStartTemp;
    }

    public void setPeakStopTemp(double peakStopTemp) {
        this.peakStopTemp = peakStopTemp;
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

    public void setReducePercentage(Object reducePercentage) {
        this.reducePercentage = reducePercentage;
    }

    /**
     * Stores the start bound without checking it against stopTemp, so the pair can be set in
     * either order.
     */
    public void setStartTemp(double startTemp) {
        this.startTemp = startTemp;
    }

    public void setStopTemp(double stopTemp) {
        this.stopTemp = stopTemp;
    }

    /**
     * Takes a primitive double, so today's value can be reset to 0.0 but never to null.
     */
    public void setTodayElectricity(double todayElectricity) {
        this.todayElectricity = todayElectricity;
    }

    public void setTodayElectricityCharge(Object todayElectricityCharge) {
        this.todayElectricityCharge = todayElectricityCharge;
    }

    public void setTotalCER(Object totalCER) {
        this.totalCER = totalCER;
    }

    /**
     * Duration totals are Object-typed, so their type and unit depend entirely on what the caller
     * stores.
     */
    public void setTotalEcoDuration(Object totalEcoDuration) {
        this.totalEcoDuration = totalEcoDuration;
    }

    public void setTotalEcoOpenDuration(Object totalEcoOpenDuration) {
        this.totalEcoOpenDuration = totalEcoOpenDuration;
    }

    public void setTotalElectricity(Object totalElectricity) {
        this.totalElectricity = totalElectricity;
    }

    public void setTotalElectricityCharge(Object totalElectricityCharge) {
        this.totalElectricityCharge = totalElectricityCharge;
    }

    public void setTotalReduceCER(Object totalReduceCER) {
        this.totalReduceCER = totalReduceCER;
    }

    public void setTotalReduceElectricityCharge(Object totalReduceElectricityCharge) {
        this.totalReduceElectricityCharge = totalReduceElectricityCharge;
    }

    public void setTotalReduceUseElectricity(Object totalReduceUseElectricity) {
        this.totalReduceUseElectricity = totalReduceUseElectricity;
    }

    public void setTotalUseElectricity(Object totalUseElectricity) {
        this.totalUseElectricity = totalUseElectricity;
    }

    public void setValleyStartTemp(double valleyStartTemp) {
        this.valleyStartTemp = valleyStartTemp;
    }

    public void setValleyStopTemp(double valleyStopTemp) {
        this.valleyStopTemp = valleyStopTemp;
    }

    /**
     * Sets only this month's money; lastMonthWasteMoney is left unchanged.
     */
    public void setWasteMoney(double wasteMoney) {
        this.wasteMoney = wasteMoney;
    }

    public void setYesterdayCharge(Object yesterdayCharge) {
        this.yesterdayCharge = yesterdayCharge;
    }

    public void setYesterdayEcoStatus(Object yesterdayEcoStatus) {
        this.yesterdayEcoStatus = yesterdayEcoStatus;
    }

    public void setYesterdayElectricity(Object yesterdayElectricity) {
        this.yesterdayElectricity = yesterdayElectricity;
    }

    public void setYesterdayReduceCharge(Object yesterdayReduceCharge) {
        this.yesterdayReduceCharge = yesterdayReduceCharge;
    }

    public void setYesterdayReduceElectricity(Object yesterdayReduceElectricity) {
        this.yesterdayReduceElectricity = yesterdayReduceElectricity;
    }

    /**
     * Last setter of the class; like the other yesterday setters it accepts any Object, including
     * null.
     */
    public void setYesterdayReducePercentage(Object yesterdayReducePercentage) {
        this.yesterdayReducePercentage = yesterdayReducePercentage;
    }
}
