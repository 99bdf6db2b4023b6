/*
 * Models the paged project list answer on three levels: the envelope (code, message, error, time),
 * a DataBean page of paging counters, and ListBean rows of id, name, device count and creation
 * time. A caller reads getData().getList() for the rows and isHasNextPage or isIsLastPage to
 * decide whether to ask for another page. Every level is Serializable.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of POST /base/BaseProject/get/page: one PageHelper page of projects. A ListBean is passed to
 * ProjectDetailActivity as a Serializable extra; its id goes on as the int extra "projectId".
 */
public class ProjectListResponse implements Serializable {

    private int code;
    private String message;
    /**
     * Null until set, and getData() hands it back unchecked, so an answer without a page leaves
     * the null check to the caller.
     */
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
         * In PageHelper, size counts the rows actually on this page and pageSize is the page
         * length asked for; for example, 23 projects at pageSize 10 give a third page with size 3
         * and isLastPage true.
         */
        private int size;
        /**
         * The getter is isIsLastPage because it prefixes the field name, which already starts with
         * is, with another is.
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

            private int id;
            private String projectName;
            private int deviceCount;
            /**
             * Kept as the server's text; nothing here parses it into a date.
             */
            private String gmtCreate;

            public int getId() {
                return id;
            }

            public String getProjectName() {
                return projectName;
            }

            public int getDeviceCount() {
                return deviceCount;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public void setId(int id) {
                this.id = id;
            }

        }
    }
}
