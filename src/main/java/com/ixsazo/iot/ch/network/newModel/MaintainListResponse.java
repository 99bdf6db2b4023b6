/*
 * Wraps one page of maintenance rows. data carries the PageHelper counters and the list, and each
 * row holds the device, times, people, texts, a status code and image paths. Rows have setters for
 * id, deviceId, startTime, endTime, userName, content, result and remark, while every other field
 * keeps the value from the answer. All times are kept as text, so no date parsing happens here.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of GET /device/DeviceMaintainRecord/selectMaintainRecord: one PageHelper page of maintenance or
 * inspection records. A ListBean is passed to the edit and info screens as a Serializable extra
 * ("dataBean"). imgList holds server-relative image paths. status 0 is normal, other values abnormal.
 */
public class MaintainListResponse implements Serializable {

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

        private int pageSize;
        /**
         * Counts the rows in this page: pageSize 20 with 45 records gives a third page of size 5,
         * with hasNextPage false.
         */
        private int size;
        /**
         * Because the field is named isLastPage, bean naming gives its getter as isIsLastPage.
         */
        private boolean isLastPage;
        private boolean hasNextPage;
        private List<ListBean> list;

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

        public List<ListBean> getList() {
            return list;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public static class ListBean implements Serializable {

            private long id;
            /**
             * A long, so ids above 2147483647 fit; an absent key reads 0.
             */
            private long deviceId;
            private String deviceGuid;
            private String deviceTypeName;
            /**
             * reportTime, startTime and endTime are raw strings with no parsing in this class, so
             * format and ordering checks must happen where they are set.
             */
            private String reportTime;
            private String startTime;
            private String endTime;
            /**
             * userName and checkUserName are two separate names on the record, and only userName
             * has a setter.
             */
            private String userName;
            private String checkUserName;
            private String reason;
            private String content;
            private String standard;
            private String result;
            private String remark;
            /**
             * An int, so a missing key reads 0, which the normal/abnormal rule treats as normal.
             */
            private int status;
            /**
             * The paths are relative, so a base address has to be prepended before loading. The
             * getter returns the list itself, so adding or removing paths changes this record.
             */
            private List<String> imgList;

            public long getId() {
                return id;
            }

            public long getDeviceId() {
                return deviceId;
            }

            public String getDeviceGuid() {
                return deviceGuid;
            }

            public String getDeviceTypeName() {
                return deviceTypeName;
            }

            public String getReportTime() {
                return reportTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getUserName() {
                return userName;
            }

            public String getCheckUserName() {
                return checkUserName;
            }

            public String getReason() {
                return reason;
            }

            public String getContent() {
                return content;
            }

            public String getStandard() {
                return standard;
            }

            public String getResult() {
                return result;
            }

            public String getRemark() {
                return remark;
            }

            public int getStatus() {
                return status;
            }

            public List<String> getImgList() {
                return imgList;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setDeviceId(long deviceId) {
                this.deviceId = deviceId;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

        }
    }
}
