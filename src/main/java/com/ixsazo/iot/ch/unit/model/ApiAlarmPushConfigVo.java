/*
 * Holds one alarm-push configuration as a plain serializable bean: ten numbered e-mail address and
 * user slots, ten numbered SMS phone and user slots, on/off switches for e-mail, SMS, online and
 * offline pushes, counters, limits, scheduled hours and the timestamps of past pushes. Every field
 * is private and is read or written only through its own getter and setter, each of which returns
 * or stores the value as is, with no check, conversion or default. The only primitive field is id,
 * so it reads 0 when unset, while every other field reads null until set. No method here links one
 * field to another, so counts, limits and their matching timestamps must be kept consistent by
 * whoever fills the object.
 */
package com.ixsazo.iot.ch.unit.model;

import com.ixsazo.iot.ch.bean.Date;

import java.io.Serializable;

/**
 * Serializable is only a marker here, so default Java serialization writes every field; a non-null
 * field whose type is not itself serializable, including the imported Date type if it is not,
 * makes writing the object fail with NotSerializableException.
 */
public class ApiAlarmPushConfigVo implements Serializable {
    /**
     * alarmPush, alarmExtPush and alarmExt2Push are Long wrappers, so null is a separate state
     * from 0, and unboxing a null one into a long throws NullPointerException.
     */
    private Long alarmExt2Push;
    private Long alarmExtPush;
    private Long alarmPush;
    /**
     * connType is a nullable Integer and nothing in this class limits its range or the values it
     * may take.
     */
    private Integer connType;
    /**
     * Ten e-mail address slots numbered 1 to 10 are declared in alphabetical order, so slot 10
     * sits between 1 and 2; the number in the name, not the field order, identifies a slot, and no
     * setter checks the format, trims the text or rejects an empty string.
     */
    private String emailAddress1;
    private String emailAddress10;
    private String emailAddress2;
    private String emailAddress3;
    private String emailAddress4;
    private String emailAddress5;
    private String emailAddress6;
    private String emailAddress7;
    private String emailAddress8;
    private String emailAddress9;
    /**
     * Ten e-mail user slots use the same numbering, but nothing in this class ties emailUserN to
     * emailAddressN, so keeping the two aligned by number is left to the code that sets them.
     */
    private String emailUser1;
    private String emailUser10;
    private String emailUser2;
    private String emailUser3;
    private String emailUser4;
    private String emailUser5;
    private String emailUser6;
    private String emailUser7;
    private String emailUser8;
    private String emailUser9;
    /**
     * guid is stored as any String, including null or empty, with no format check.
     */
    private String guid;
    /**
     * id is the only primitive field, so it cannot hold null and reads 0 on a new instance, which
     * means 0 cannot be told apart from an id that was never set.
     */
    private long id;
    /**
     * The four push switches are Boolean wrappers that start as null; unboxing a null one in an if
     * or into a boolean throws NullPointerException, so callers testing them need a null check or
     * Boolean.TRUE.equals.
     */
    private Boolean isPushEmail;
    private Boolean isPushOffline;
    private Boolean isPushOnline;
    private Boolean isPushSms;
    /**
     * powerDownPushCount goes by name with powerDownPushTime, and sensorFaultPushCount with
     * sensorFaultPushTime, but no method here increments a count or updates its time, so each pair
     * is written field by field.
     */
    private Integer powerDownPushCount;
    /**
     * Date is com.ixsazo.iot.ch.bean.Date from the import, not java.util.Date. Its setter keeps
     * the passed reference itself rather than a copy.
     */
    private Date powerDownPushTime;
    /**
     * pushCount and pushLimit are separate nullable Integers and no setter compares them, so a
     * count above the limit is stored without complaint.
     */
    private Integer pushCount;
    /**
     * pushHour1 to pushHour3 are Integers with no range check, while the matching pushedHour1 to
     * pushedHour3 below are Date values; setting one member of a pair leaves the other unchanged.
     */
    private Integer pushHour1;
    private Integer pushHour2;
    private Integer pushHour3;
    /**
     * The code gives pushInterval no unit and enforces no minimum, so zero, negative or null
     * values are stored as given.
     */
    private Integer pushInterval;
    private Integer pushLimit;
    /**
     * pushTime and the other Date fields share the type and setter behaviour noted on
     * powerDownPushTime, so if that Date type is mutable, a caller that later changes an instance
     * it passed in also changes what this object holds.
     */
    private Date pushTime;
    private Date pushedHour1;
    private Date pushedHour2;
    private Date pushedHour3;
    private Integer sensorFaultPushCount;
    private Date sensorFaultPushTime;
    /**
     * Ten SMS phone slots, again numbered 1 to 10 but declared in alphabetical order; the strings
     * are stored without any format or length check.
     */
    private String smsPhone1;
    private String smsPhone10;
    private String smsPhone2;
    private String smsPhone3;
    private String smsPhone4;
    private String smsPhone5;
    private String smsPhone6;
    private String smsPhone7;
    private String smsPhone8;
    private String smsPhone9;
    /**
     * smsPushCount, smsPushDailyCount, smsPushLimit and smsPushLatestTime are set independently,
     * and nothing here resets the daily count when the latest time moves to a new day or compares
     * either count with the limit.
     */
    private Integer smsPushCount;
    private Integer smsPushDailyCount;
    private Date smsPushLatestTime;
    private Integer smsPushLimit;
    /**
     * smsPushTips is an Integer and smsPushTipsDone a Boolean, and neither setter changes the
     * other.
     */
    private Integer smsPushTips;
    private Boolean smsPushTipsDone;
    /**
     * Ten SMS user slots, with no code linking smsUserN to smsPhoneN of the same number.
     */
    private String smsUser1;
    private String smsUser10;
    private String smsUser2;
    private String smsUser3;
    private String smsUser4;
    private String smsUser5;
    private String smsUser6;
    private String smsUser7;
    private String smsUser8;
    private String smsUser9;
    /**
     * subuid is a nullable Integer, separate from the primitive id.
     */
    private Integer subuid;

    /**
     * Each getter from here on returns its field directly; wrapper, String and Date fields come
     * back as the stored reference, and any of them may be null.
     */
    public Long getAlarmExt2Push() {
        return alarmExt2Push;
    }

    public Long getAlarmExtPush() {
        return alarmExtPush;
    }

    public Long getAlarmPush() {
        return alarmPush;
    }

    public Integer getConnType() {
        return connType;
    }

    public String getEmailAddress1() {
        return emailAddress1;
    }

    public String getEmailAddress10() {
        return emailAddress10;
    }

    public String getEmailAddress2() {
        return emailAddress2;
    }

    public String getEmailAddress3() {
        return emailAddress3;
    }

    public String getEmailAddress4() {
        return emailAddress4;
    }

    public String getEmailAddress5() {
        return emailAddress5;
    }

    public String getEmailAddress6() {
        return emailAddress6;
    }

    public String getEmailAddress7() {
        return emailAddress7;
    }

    public String getEmailAddress8() {
        return emailAddress8;
    }

    public String getEmailAddress9() {
        return emailAddress9;
    }

    public String getEmailUser1() {
        return emailUser1;
    }

    public String getEmailUser10() {
        return emailUser10;
    }

    public String getEmailUser2() {
        return emailUser2;
    }

    public String getEmailUser3() {
        return emailUser3;
    }

    public String getEmailUser4() {
        return emailUser4;
    }

    public String getEmailUser5() {
        return emailUser5;
    }

    public String getEmailUser6() {
        return emailUser6;
    }

    public String getEmailUser7() {
        return emailUser7;
    }

    public String getEmailUser8() {
        return emailUser8;
    }

    public String getEmailUser9() {
        return emailUser9;
    }

    public String getGuid() {
        return guid;
    }

    /**
     * Returns 0 for an instance whose id was never set, because the field is a primitive long.
     */
    public long getId() {
        return id;
    }

    public Integer getPowerDownPushCount() {
        return powerDownPushCount;
    }

    public Date getPowerDownPushTime() {
        return powerDownPushTime;
    }

    public Integer getPushCount() {
        return pushCount;
    }

    /**
     * The accessors for isPushEmail, isPushOffline, isPushOnline and isPushSms drop the is prefix
     * and use get, since JavaBeans only accepts is for primitive boolean; introspection therefore
     * sees properties named pushEmail, pushOffline, pushOnline and pushSms rather than the field
     * names.
     */
    public Boolean getPushEmail() {
        return isPushEmail;
    }

    public Integer getPushHour1() {
        return pushHour1;
    }

    public Integer getPushHour2() {
        return pushHour2;
    }

    public Integer getPushHour3() {
        return pushHour3;
    }

    public Integer getPushInterval() {
        return pushInterval;
    }

    public Integer getPushLimit() {
        return pushLimit;
    }

    public Boolean getPushOffline() {
        return isPushOffline;
    }

    public Boolean getPushOnline() {
        return isPushOnline;
    }

    public Boolean getPushSms() {
        return isPushSms;
    }

    public Date getPushTime() {
        return pushTime;
    }

    public Date getPushedHour1() {
        return pushedHour1;
    }

    public Date getPushedHour2() {
        return pushedHour2;
    }

    public Date getPushedHour3() {
        return pushedHour3;
    }

    public Integer getSensorFaultPushCount() {
        return sensorFaultPushCount;
    }

    public Date getSensorFaultPushTime() {
        return sensorFaultPushTime;
    }

    public String getSmsPhone1() {
        return smsPhone1;
    }

    public String getSmsPhone10() {
        return smsPhone10;
    }

    public String getSmsPhone2() {
        return smsPhone2;
    }

    public String getSmsPhone3() {
        return smsPhone3;
    }

    public String getSmsPhone4() {
        return smsPhone4;
    }

    public String getSmsPhone5() {
        return smsPhone5;
    }

    public String getSmsPhone6() {
        return smsPhone6;
    }

    public String getSmsPhone7() {
        return smsPhone7;
    }

    public String getSmsPhone8() {
        return smsPhone8;
    }

    public String getSmsPhone9() {
        return smsPhone9;
    }

    public Integer getSmsPushCount() {
        return smsPushCount;
    }

    public Integer getSmsPushDailyCount() {
        return smsPushDailyCount;
    }

    public Date getSmsPushLatestTime() {
        return smsPushLatestTime;
    }

    public Integer getSmsPushLimit() {
        return smsPushLimit;
    }

    public Integer getSmsPushTips() {
        return smsPushTips;
    }

    public Boolean getSmsPushTipsDone() {
        return smsPushTipsDone;
    }

    public String getSmsUser1() {
        return smsUser1;
    }

    public String getSmsUser10() {
        return smsUser10;
    }

    public String getSmsUser2() {
        return smsUser2;
    }

    public String getSmsUser3() {
        return smsUser3;
    }

    public String getSmsUser4() {
        return smsUser4;
    }

    public String getSmsUser5() {
        return smsUser5;
    }

    public String getSmsUser6() {
        return smsUser6;
    }

    public String getSmsUser7() {
        return smsUser7;
    }

    public String getSmsUser8() {
        return smsUser8;
    }

    public String getSmsUser9() {
        return smsUser9;
    }

    public Integer getSubuid() {
        return subuid;
    }

    /**
     * Each setter from here on assigns its argument unchanged: null is accepted for every wrapper,
     * String and Date field, and no value is validated or copied.
     */
    public void setAlarmExt2Push(Long alarmExt2Push) {
        this.alarmExt2Push = alarmExt2Push;
    }

    public void setAlarmExtPush(Long alarmExtPush) {
        this.alarmExtPush = alarmExtPush;
    }

    public void setAlarmPush(Long alarmPush) {
        this.alarmPush = alarmPush;
    }

    public void setConnType(Integer connType) {
        this.connType = connType;
    }

    public void setEmailAddress1(String emailAddress1) {
        this.emailAddress1 = emailAddress1;
    }

    public void setEmailAddress10(String emailAddress10) {
        this.emailAddress10 = emailAddress10;
    }

    public void setEmailAddress2(String emailAddress2) {
        this.emailAddress2 = emailAddress2;
    }

    public void setEmailAddress3(String emailAddress3) {
        this.emailAddress3 = emailAddress3;
    }

    public void setEmailAddress4(String emailAddress4) {
        this.emailAddress4 = emailAddress4;
    }

    public void setEmailAddress5(String emailAddress5) {
        this.emailAddress5 = emailAddress5;
    }

    public void setEmailAddress6(String emailAddress6) {
        this.emailAddress6 = emailAddress6;
    }

    public void setEmailAddress7(String emailAddress7) {
        this.emailAddress7 = emailAddress7;
    }

    public void setEmailAddress8(String emailAddress8) {
        this.emailAddress8 = emailAddress8;
    }

    public void setEmailAddress9(String emailAddress9) {
        this.emailAddress9 = emailAddress9;
    }

    public void setEmailUser1(String emailUser1) {
        this.emailUser1 = emailUser1;
    }

    public void setEmailUser10(String emailUser10) {
        this.emailUser10 = emailUser10;
    }

    public void setEmailUser2(String emailUser2) {
        this.emailUser2 = emailUser2;
    }

    public void setEmailUser3(String emailUser3) {
        this.emailUser3 = emailUser3;
    }

    public void setEmailUser4(String emailUser4) {
        this.emailUser4 = emailUser4;
    }

    public void setEmailUser5(String emailUser5) {
        this.emailUser5 = emailUser5;
    }

    public void setEmailUser6(String emailUser6) {
        this.emailUser6 = emailUser6;
    }

    public void setEmailUser7(String emailUser7) {
        this.emailUser7 = emailUser7;
    }

    public void setEmailUser8(String emailUser8) {
        this.emailUser8 = emailUser8;
    }

    public void setEmailUser9(String emailUser9) {
        this.emailUser9 = emailUser9;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Takes a primitive long, so null cannot reach the field; a caller passing a null Long gets a
     * NullPointerException from unboxing at the call.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setPowerDownPushCount(Integer powerDownPushCount) {
        this.powerDownPushCount = powerDownPushCount;
    }

    public void setPowerDownPushTime(Date powerDownPushTime) {
        this.powerDownPushTime = powerDownPushTime;
    }

    public void setPushCount(Integer pushCount) {
        this.pushCount = pushCount;
    }

    /**
     * Assigns isPushEmail without this because the parameter name pushEmail differs from the field
     * name, and the other three switch setters follow the same pattern.
     */
    public void setPushEmail(Boolean pushEmail) {
        isPushEmail = pushEmail;
    }

    public void setPushHour1(Integer pushHour1) {
        this.pushHour1 = pushHour1;
    }

    public void setPushHour2(Integer pushHour2) {
        this.pushHour2 = pushHour2;
    }

    public void setPushHour3(Integer pushHour3) {
        this.pushHour3 = pushHour3;
    }

    public void setPushInterval(Integer pushInterval) {
        this.pushInterval = pushInterval;
    }

    public void setPushLimit(Integer pushLimit) {
        this.pushLimit = pushLimit;
    }

    public void setPushOffline(Boolean pushOffline) {
        isPushOffline = pushOffline;
    }

    public void setPushOnline(Boolean pushOnline) {
        isPushOnline = pushOnline;
    }

    public void setPushSms(Boolean pushSms) {
        isPushSms = pushSms;
    }

    public void setPushTime(Date pushTime) {
        this.pushTime = pushTime;
    }

    public void setPushedHour1(Date pushedHour1) {
        this.pushedHour1 = pushedHour1;
    }

    public void setPushedHour2(Date pushedHour2) {
        this.pushedHour2 = pushedHour2;
    }

    public void setPushedHour3(Date pushedHour3) {
        this.pushedHour3 = pushedHour3;
    }

    public void setSensorFaultPushCount(Integer sensorFaultPushCount) {
        this.sensorFaultPushCount = sensorFaultPushCount;
    }

    public void setSensorFaultPushTime(Date sensorFaultPushTime) {
        this.sensorFaultPushTime = sensorFaultPushTime;
    }

    public void setSmsPhone1(String smsPhone1) {
        this.smsPhone1 = smsPhone1;
    }

    public void setSmsPhone10(String smsPhone10) {
        this.smsPhone10 = smsPhone10;
    }

    public void setSmsPhone2(String smsPhone2) {
        this.smsPhone2 = smsPhone2;
    }

    public void setSmsPhone3(String smsPhone3) {
        this.smsPhone3 = smsPhone3;
    }

    public void setSmsPhone4(String smsPhone4) {
        this.smsPhone4 = smsPhone4;
    }

    public void setSmsPhone5(String smsPhone5) {
        this.smsPhone5 = smsPhone5;
    }

    public void setSmsPhone6(String smsPhone6) {
        this.smsPhone6 = smsPhone6;
    }

    public void setSmsPhone7(String smsPhone7) {
        this.smsPhone7 = smsPhone7;
    }

    public void setSmsPhone8(String smsPhone8) {
        this.smsPhone8 = smsPhone8;
    }

    public void setSmsPhone9(String smsPhone9) {
        this.smsPhone9 = smsPhone9;
    }

    public void setSmsPushCount(Integer smsPushCount) {
        this.smsPushCount = smsPushCount;
    }

    /**
     * Stores the daily count as given; no increment or daily rollover happens here, so code
     * tracking SMS sends must read the value, add to it and write it back.
     */
    public void setSmsPushDailyCount(Integer smsPushDailyCount) {
        this.smsPushDailyCount = smsPushDailyCount;
    }

    public void setSmsPushLatestTime(Date smsPushLatestTime) {
        this.smsPushLatestTime = smsPushLatestTime;
    }

    public void setSmsPushLimit(Integer smsPushLimit) {
        this.smsPushLimit = smsPushLimit;
    }

    public void setSmsPushTips(Integer smsPushTips) {
        this.smsPushTips = smsPushTips;
    }

    public void setSmsPushTipsDone(Boolean smsPushTipsDone) {
        this.smsPushTipsDone = smsPushTipsDone;
    }

    public void setSmsUser1(String smsUser1) {
        this.smsUser1 = smsUser1;
    }

    public void setSmsUser10(String smsUser10) {
        this.smsUser10 = smsUser10;
    }

    public void setSmsUser2(String smsUser2) {
        this.smsUser2 = smsUser2;
    }

    public void setSmsUser3(String smsUser3) {
        this.smsUser3 = smsUser3;
    }

    public void setSmsUser4(String smsUser4) {
        this.smsUser4 = smsUser4;
    }

    public void setSmsUser5(String smsUser5) {
        this.smsUser5 = smsUser5;
    }

    public void setSmsUser6(String smsUser6) {
        this.smsUser6 = smsUser6;
    }

    public void setSmsUser7(String smsUser7) {
        this.smsUser7 = smsUser7;
    }

    public void setSmsUser8(String smsUser8) {
        this.smsUser8 = smsUser8;
    }

    public void setSmsUser9(String smsUser9) {
        this.smsUser9 = smsUser9;
    }

    /**
     * Accepts null, which clears subuid back to its initial state.
     */
    public void setSubuid(Integer subuid) {
        this.subuid = subuid;
    }
}
