/*
 * Models the paged status-change answer on three levels: the envelope (code, message, error,
 * time), a DataDTO page of paging counters, and ListDTO rows of change type, value range, record
 * time and clear flag. A caller reads getData().getList() for the rows and the two page flags to
 * know whether more pages follow. Every level is Serializable.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of POST /device/DeviceStatusChangeRecord/pageList: one PageHelper page of device state changes.
 * type 3 rows are alarms, with clearFlag 1 once cleared.
 */
public class StatusChangeListResponse implements Serializable {

    private int code;
    private String message;
    /**
     * Null until set; getData() returns it unchecked, so callers guard against an answer without a
     * page.
     */
    private DataDTO data;
    private Object error;
    private String time;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static class DataDTO implements Serializable {

        private int pageSize;
        /**
         * size is the number of rows on this page, pageSize the requested page length; a final
         * page of 4 rows at pageSize 20 has size 4.
         */
        private int size;
        private boolean isLastPage;
        private boolean hasNextPage;
        private List<ListDTO> list;

        public int getPageSize() {
            return pageSize;
        }

        public int getSize() {
            return size;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public static class ListDTO implements Serializable {

            /**
             * A plain int code compared by callers; this class defines no constants for its
             * values.
             */
            private int type;
            /**
             * Kept as the server's text and not split into numbers here.
             */
            private String valueRange;
            private String recordTime;
            /**
             * An int field defaults to 0, so a row whose answer omits clearFlag reads as not
             * cleared.
             */
            private int clearFlag;

            public int getType() {
                return type;
            }

            public String getValueRange() {
                return valueRange;
            }

            public String getRecordTime() {
                return recordTime;
            }

            public int getClearFlag() {
                return clearFlag;
            }

            public void setType(int type) {
                this.type = type;
            }

        }
    }
}
