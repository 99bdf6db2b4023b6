/*
 * Holds one alarm-list reply as three levels of plain objects. The outer object carries an int
 * code, a message, a time string and an untyped error, and getData leads to a DataBean with paging
 * counters and a list of ListBean alarm records. No method computes or checks anything: every
 * value is exactly what the last setter stored, and unset fields keep Java defaults (0, false or
 * null). All three classes implement Serializable, so a filled tree can go through Java object
 * serialization as one graph, provided the List objects stored in it are serializable as well.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

public class AlarmListResponse implements Serializable {


    /**
     * code is a primitive int, so a reply whose code was never set reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int code;
    private DataBean data;
    /**
     * error is typed Object, so whatever was stored comes back uncast; check its runtime type with
     * instanceof before using it, and expect null by default.
     */
    private Object error;
    private String message;
    /**
     * time is kept as a String and never parsed here. Comparing two such strings lexically orders
     * them correctly only if they share one fixed-width format; otherwise parse them first.
     */
    private String time;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean reference itself, not a copy, so edits made through it change
     * this response; it is null until setData is called.
     */
    public DataBean getData() {
        return data;
    }

    public Object getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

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

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * DataBean carries one page of results: the paging counters and flags sit beside list, and
     * none of them is derived from another. For example, after setPageNum(3) and setPages(3),
     * isIsLastPage still reports false until setIsLastPage(true) is called, so whoever fills the
     * object must keep these values consistent.
     */
    public static class DataBean implements Serializable {

        private int endRow;
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        /**
         * Because this field itself starts with is, its accessors are named isIsFirstPage and
         * setIsFirstPage, and JavaBeans introspection derives the property name isFirstPage from
         * them; isLastPage follows the same pattern.
         */
        private boolean isFirstPage;
        private boolean isLastPage;
        private int navigateFirstPage;
        private int navigateLastPage;
        private int navigatePages;
        private int nextPage;
        private int pageNum;
        private int pageSize;
        private int pages;
        private int prePage;
        /**
         * size, total and the length of list are stored independently, and nothing here keeps size
         * equal to list.size(), so loops that index into list should be bounded by list.size()
         * rather than by size.
         */
        private int size;
        private int startRow;
        private int total;
        /**
         * list is null on a new DataBean, not empty, so check it for null before iterating.
         */
        private List<ListBean> list;
        /**
         * navigatepageNums holds boxed Integer values, so an element may be null, and unboxing
         * such an element into an int throws NullPointerException.
         */
        private List<Integer> navigatepageNums;

        public int getEndRow() {
            return endRow;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        public int getNavigatePages() {
            return navigatePages;
        }

        public int getNextPage() {
            return nextPage;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getPrePage() {
            return prePage;
        }

        public int getSize() {
            return size;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Hands back the stored list reference, so adding or removing through it changes this
         * DataBean's contents; if the stored list is unmodifiable, such calls throw
         * UnsupportedOperationException.
         */
        public List<ListBean> getList() {
            return list;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        public void setNavigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Stores the caller's list without copying it, so later changes the caller makes to that
         * list show through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        /**
         * ListBean describes one alarm record. Numeric ids are split between int (id, alarmRuleId)
         * and long (coldId, deviceId). An int tops out at 2147483647, so a value above that cannot
         * be held in id even though deviceId could hold it.
         */
        public static class ListBean implements Serializable {

            private int alarmGrade;
            /**
             * alarmLevel, alarmState, handleAccountId, handleTime, infoTemplateId and subType are
             * typed Object, so their getters return uncast values. handleTime is not a String like
             * alarmTime, so the two cannot be compared until handleTime's runtime type has been
             * checked and converted.
             */
            private Object alarmLevel;
            private String alarmMessage;
            private String alarmName;
            private int alarmRuleId;
            private Object alarmState;
            private String alarmTime;
            private long coldId;
            private int coldType;
            private long deviceId;
            private String deviceName;
            private String faultCode;
            private Object handleAccountId;
            private String handleContent;
            private int handleState;
            private Object handleTime;
            private int id;
            private Object infoTemplateId;
            private int pushMode;
            /**
             * Nothing here ties rowKey to id, and ListBean does not override equals or hashCode,
             * so two ListBean objects with the same id and rowKey are still unequal under equals.
             */
            private String rowKey;
            /**
             * showMore is false on a new object and, like every other field, changes only through
             * its setter.
             */
            private boolean showMore;
            private Object subType;
            private int type;
            private String userName;

            public int getAlarmGrade() {
                return alarmGrade;
            }

            public Object getAlarmLevel() {
                return alarmLevel;
            }

            public String getAlarmMessage() {
                return alarmMessage;
            }

            public String getAlarmName() {
                return alarmName;
            }

            public int getAlarmRuleId() {
                return alarmRuleId;
            }

            public Object getAlarmState() {
                return alarmState;
            }

            public String getAlarmTime() {
                return alarmTime;
            }

            public long getColdId() {
                return coldId;
            }

            public int getColdType() {
                return coldType;
            }

            public long getDeviceId() {
                return deviceId;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public String getFaultCode() {
                return faultCode;
            }

            public Object getHandleAccountId() {
                return handleAccountId;
            }

            public String getHandleContent() {
                return handleContent;
            }

            public int getHandleState() {
                return handleState;
            }

            public Object getHandleTime() {
                return handleTime;
            }

            public int getId() {
                return id;
            }

            public Object getInfoTemplateId() {
                return infoTemplateId;
            }

            public int getPushMode() {
                return pushMode;
            }

            public String getRowKey() {
                return rowKey;
            }

            public boolean isShowMore() {
                return showMore;
            }

            public Object getSubType() {
                return subType;
            }

            public int getType() {
                return type;
            }

            public String getUserName() {
                return userName;
            }

            public void setAlarmGrade(int alarmGrade) {
                this.alarmGrade = alarmGrade;
            }

            public void setAlarmLevel(Object alarmLevel) {
                this.alarmLevel = alarmLevel;
            }

            public void setAlarmMessage(String alarmMessage) {
                this.alarmMessage = alarmMessage;
            }

            public void setAlarmName(String alarmName) {
                this.alarmName = alarmName;
            }

            public void setAlarmRuleId(int alarmRuleId) {
                this.alarmRuleId = alarmRuleId;
            }

            public void setAlarmState(Object alarmState) {
                this.alarmState = alarmState;
            }

            public void setAlarmTime(String alarmTime) {
                this.alarmTime = alarmTime;
            }

            public void setColdId(long coldId) {
                this.coldId = coldId;
            }

            public void setColdType(int coldType) {
                this.coldType = coldType;
            }

            public void setDeviceId(long deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public void setFaultCode(String faultCode) {
                this.faultCode = faultCode;
            }

            public void setHandleAccountId(Object handleAccountId) {
                this.handleAccountId = handleAccountId;
            }

            public void setHandleContent(String handleContent) {
                this.handleContent = handleContent;
            }

            public void setHandleState(int handleState) {
                this.handleState = handleState;
            }

            public void setHandleTime(Object handleTime) {
                this.handleTime = handleTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInfoTemplateId(Object infoTemplateId) {
                this.infoTemplateId = infoTemplateId;
            }

            public void setPushMode(int pushMode) {
                this.pushMode = pushMode;
            }

            public void setRowKey(String rowKey) {
                this.rowKey = rowKey;
            }

            public void setShowMore(boolean showMore) {
                this.showMore = showMore;
            }

            public void setSubType(Object subType) {
                this.subType = subType;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Like every ListBean setter, this one accepts null and stores it as is; no trimming
             * or validation happens.
             */
            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
