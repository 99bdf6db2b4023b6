/*
 * Models a paged message list in three layers. The outer class carries code, message, time and an
 * untyped error, DataBeanX describes one page with its paging values and a list of items, and the
 * inner DataBean holds a single message. All members are plain fields with getters and setters, so
 * paging values such as hasNext and the row keys are only carried, never computed from the list.
 * Unset values read as 0, false or null.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.util.List;

public class SystemMsgListResponse {

    private int code;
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
     * Static nested page wrapper; its pageIndex, pageSize and row-key strings are stored side by
     * side, and nothing checks that they agree with each other or with the list size.
     */
    public static class DataBeanX {
        private String endRowKey;
        /**
         * Defaults to false, so a page whose value was never set looks like the last one.
         */
        private boolean hasNext;
        private int pageIndex;
        private int pageMode;
        private int pageSize;
        private boolean reserved;
        private String startRowKey;
        /**
         * Null until set; getData returns this same list object, so a caller that adds or removes
         * items changes the page held here.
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
         * Nested inside DataBeanX and distinct from the DataBean classes of other responses
         * despite the shared simple name, so imports must name the enclosing class.
         */
        public static class DataBean {
            private int accountId;
            private String msgContent;
            private String msgTime;
            private int msgType;
            /**
             * Carried next to the numeric msgType with no link kept between them; setting one does
             * not update the other.
             */
            private String msgTypeStr;
            private int state;
            /**
             * An int, so it holds values only up to 2147483647; a larger number would not fit this
             * field.
             */
            private int timeStamp;
            /**
             * Defaults to false and, like the other fields, can be changed per item with
             * setShowMore without affecting any other message.
             */
            private boolean showMore;

            public int getAccountId() {
                return accountId;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public String getMsgTime() {
                return msgTime;
            }

            public int getMsgType() {
                return msgType;
            }

            public String getMsgTypeStr() {
                return msgTypeStr;
            }


            public int getState() {
                return state;
            }

            public int getTimeStamp() {
                return timeStamp;
            }

            public boolean isShowMore() {
                return showMore;
            }

            public void setAccountId(int accountId) {
                this.accountId = accountId;
            }

            public void setMsgContent(String msgContent) {
                this.msgContent = msgContent;
            }

            public void setMsgTime(String msgTime) {
                this.msgTime = msgTime;
            }

            public void setMsgType(int msgType) {
                this.msgType = msgType;
            }

            public void setMsgTypeStr(String msgTypeStr) {
                this.msgTypeStr = msgTypeStr;
            }


            public void setState(int state) {
                this.state = state;
            }

            public void setTimeStamp(int timeStamp) {
                this.timeStamp = timeStamp;
            }

            public void setShowMore(boolean showMore) {
                this.showMore = showMore;
            }
        }
    }
}
