/*
 * Describes one alarm rule as a plain holder of its settings: level, template ids, device type,
 * fault code and texts, parameter type, several boolean flags and a list of trigger rules. Each
 * getter returns exactly what its setter stored, with no derived values or checks. Unlike
 * AlarmListResponse, this class does not implement Serializable.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.util.List;

public class AlarmRuleDTO {

    /**
     * alarmLevel is an int here, whereas AlarmListResponse.DataBean.ListBean keeps a field of the
     * same name as Object, so values moved between the two need an explicit conversion.
     */
    private int alarmLevel;
    private int alarmTemplateId;
    private int clearTemplateId;
    /**
     * The booleans deletedFlag, alarmState, systemStatus and activeDefault all start false on a
     * new object, so an unset flag reads the same as one explicitly set to false.
     */
    private boolean deletedFlag;
    /**
     * description, faultStatus and paramTypeLabel are typed Object, and their getters return
     * uncast values that need an instanceof check before use.
     */
    private Object description;
    private long deviceTypeId;
    private String deviceTypeName;
    private String faultCode;
    private String faultInterpretation;
    private Object faultStatus;
    private String handleSuggestions;
    private int id;
    private int paramType;
    private Object paramTypeLabel;
    private String ruleName;
    private boolean alarmState;
    private boolean systemStatus;
    private boolean activeDefault;
    /**
     * triggerRules is declared with the wildcard type List<?>, so elements read back only as
     * Object, and nothing but null can be added through getTriggerRules. To change the contents,
     * build a new list and pass it to setTriggerRules.
     */
    private List<?> triggerRules;

    public int getAlarmLevel() {
        return alarmLevel;
    }

    public int getAlarmTemplateId() {
        return alarmTemplateId;
    }

    public int getClearTemplateId() {
        return clearTemplateId;
    }

    public Object getDescription() {
        return description;
    }

    public long getDeviceTypeId() {
        return deviceTypeId;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public String getFaultCode() {
        return faultCode;
    }

    public String getFaultInterpretation() {
        return faultInterpretation;
    }

    public Object getFaultStatus() {
        return faultStatus;
    }

    public String getHandleSuggestions() {
        return handleSuggestions;
    }

    public int getId() {
        return id;
    }

    public int getParamType() {
        return paramType;
    }

    public Object getParamTypeLabel() {
        return paramTypeLabel;
    }

    public String getRuleName() {
        return ruleName;
    }

    /**
     * Returns the stored list reference, which is null until setTriggerRules is called.
     */
    public List<?> getTriggerRules() {
        return triggerRules;
    }

    public boolean isAlarmState() {
        return alarmState;
    }

    public boolean isDeletedFlag() {
        return deletedFlag;
    }

    public boolean isSystemStatus() {
        return systemStatus;
    }

    public boolean isActiveDefault() {
        return activeDefault;
    }

    public void setAlarmLevel(int alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public void setAlarmTemplateId(int alarmTemplateId) {
        this.alarmTemplateId = alarmTemplateId;
    }

    public void setClearTemplateId(int clearTemplateId) {
        this.clearTemplateId = clearTemplateId;
    }

    public void setDeletedFlag(boolean deletedFlag) {
        this.deletedFlag = deletedFlag;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public void setDeviceTypeId(long deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public void setFaultInterpretation(String faultInterpretation) {
        this.faultInterpretation = faultInterpretation;
    }

    public void setFaultStatus(Object faultStatus) {
        this.faultStatus = faultStatus;
    }

    public void setHandleSuggestions(String handleSuggestions) {
        this.handleSuggestions = handleSuggestions;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParamType(int paramType) {
        this.paramType = paramType;
    }

    public void setParamTypeLabel(Object paramTypeLabel) {
        this.paramTypeLabel = paramTypeLabel;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setAlarmState(boolean alarmState) {
        this.alarmState = alarmState;
    }

    public void setSystemStatus(boolean systemStatus) {
        this.systemStatus = systemStatus;
    }

    public void setActiveDefault(boolean activeDefault) {
        this.activeDefault = activeDefault;
    }

    public void setTriggerRules(List<?> triggerRules) {
        this.triggerRules = triggerRules;
    }
}
