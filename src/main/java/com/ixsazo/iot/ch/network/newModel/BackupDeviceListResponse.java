/*
 * Wraps one page of the assignable devices in the server envelope. DataBean holds the paging
 * counters, from which a caller can tell whether another page exists, and the devices themselves
 * in list.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of POST /device/Device/queryCouldAssignDeviceOfProject: one PageHelper page of devices that can
 * still be bound to a project.
 */
public class BackupDeviceListResponse implements Serializable {

    private int code;
    private String message;
    private DataBean data;
    private Object error;
    private String time;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * One PageHelper page: the paging counters and the rows in list.
     */
    public static class DataBean implements Serializable {

        /**
         * pageSize is the page length asked for, and size is the number of rows actually returned.
         * A final page can have a size below pageSize.
         */
        private int pageSize;
        private int size;
        /**
         * Both flags default to false when the reply omits them, so a missing flag reads as
         * neither the last page nor having a next page.
         */
        private boolean isLastPage;
        private boolean hasNextPage;
        private List<DeviceBeanNew> list;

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

        public List<DeviceBeanNew> getList() {
            return list;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setSize(int size) {
            this.size = size;
        }

    }
}
