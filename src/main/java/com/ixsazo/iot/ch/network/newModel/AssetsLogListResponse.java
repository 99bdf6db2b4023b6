/*
 * Holds one operation-log reply in three levels: the outer code, message, time and error envelope;
 * a DataBeanX page addressed by row keys rather than page counts; and a list of DataBean entries,
 * each recording one operation. All classes are plain holders: paging values are stored as given,
 * and nothing derives hasNext or the row keys from the list. Unlike AlarmListResponse, none of
 * these classes implements Serializable.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.util.List;

public class AssetsLogListResponse {

    private int code;
    /**
     * data is typed DataBeanX because the nested entry class is itself named DataBean. Within this
     * file, DataBean means DataBeanX.DataBean, not AlarmListResponse.DataBean, so code using both
     * must qualify them by their outer class.
     */
    private DataBeanX data;
    private Object error;
    private String message;
    private String time;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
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

    public void setData(DataBeanX data) {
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
     * DataBeanX describes one page: startRowKey and endRowKey are Strings stored as given, hasNext
     * and reserved are plain flags, and data holds the entries. Nothing ties endRowKey to the
     * rowKey of the last entry in data, so code that needs the last key must choose between the
     * two explicitly.
     */
    public static class DataBeanX {

        private String endRowKey;
        private boolean hasNext;
        private int pageIndex;
        /**
         * pageMode and pageIndex are ints that default to 0, so an unset value cannot be told
         * apart from an explicit 0.
         */
        private int pageMode;
        private int pageSize;
        private boolean reserved;
        private String startRowKey;
        /**
         * data is null on a new DataBeanX, and getData returns the stored list itself. Check it
         * for null, and expect edits made through the returned list to show up here.
         */
        private List<DataBean> data;

        public String getEndRowKey() {
            return endRowKey;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageMode() {
            return pageMode;
        }

        public int getPageSize() {
            return pageSize;
        }

        public boolean isReserved() {
            return reserved;
        }

        public String getStartRowKey() {
            return startRowKey;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setEndRowKey(String endRowKey) {
            this.endRowKey = endRowKey;
        }

        public void setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageMode(int pageMode) {
            this.pageMode = pageMode;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setReserved(boolean reserved) {
            this.reserved = reserved;
        }

        public void setStartRowKey(String startRowKey) {
            this.startRowKey = startRowKey;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * DataBean records one operation: an account id and name, an ip string, operateTime as an
         * unparsed String, a numeric operateType with a separate operateTypeName, and a combId and
         * combType pair.
         */
        public static class DataBean {

            private int accountId;
            private String accountName;
            private int combId;
            private int combType;
            private int id;
            private String ip;
            private String operateMessage;
            private String operateTime;
            /**
             * operateType and operateTypeName are set separately, so nothing guarantees the name
             * matches the number; neither should be assumed to be derived from the other.
             */
            private int operateType;
            private String operateTypeName;
            private String rowKey;

            public int getAccountId() {
                return accountId;
            }

            public String getAccountName() {
                return accountName;
            }

            public int getCombId() {
                return combId;
            }

            public int getCombType() {
                return combType;
            }

            public int getId() {
                return id;
            }

            public String getIp() {
                return ip;
            }

            public String getOperateMessage() {
                return operateMessage;
            }

            public String getOperateTime() {
                return operateTime;
            }

            public int getOperateType() {
                return operateType;
            }

            public String getOperateTypeName() {
                return operateTypeName;
            }

            public String getRowKey() {
                return rowKey;
            }

            public void setAccountId(int accountId) {
                this.accountId = accountId;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public void setCombId(int combId) {
                this.combId = combId;
            }

            public void setCombType(int combType) {
                this.combType = combType;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Stores ip as the given String with no format check, so an empty string or a value
             * that is not an address is kept as is.
             */
            public void setIp(String ip) {
                this.ip = ip;
            }

            public void setOperateMessage(String operateMessage) {
                this.operateMessage = operateMessage;
            }

            public void setOperateTime(String operateTime) {
                this.operateTime = operateTime;
            }

            public void setOperateType(int operateType) {
                this.operateType = operateType;
            }

            public void setOperateTypeName(String operateTypeName) {
                this.operateTypeName = operateTypeName;
            }

            /**
             * rowKey is this entry's String key, kept apart from the int id field. DataBean does
             * not override equals, so two entries with equal keys are still unequal objects.
             */
            public void setRowKey(String rowKey) {
                this.rowKey = rowKey;
            }
        }
    }
}
