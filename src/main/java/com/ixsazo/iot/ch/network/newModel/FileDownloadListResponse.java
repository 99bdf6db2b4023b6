/*
 * Wraps a page of export-file rows in the common envelope. data holds the paging counters, flags
 * and the row list. Each row names one file by id, title, device, type and creation time, plus
 * whether it has been created and its path. Paging is driven by the hasNextPage and isLastPage
 * flags, not by counting rows.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of POST /device/app/FileDownload/getPageInfoByCondition: one PageHelper page of export files in
 * the download center. typeId matches a FILE_DOWN_TYPE dict dataValue; id is the fileId of
 * downLoadSysFile.
 */
public class FileDownloadListResponse implements Serializable {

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
         * Counts the rows in this page, not the total. With pageSize 10 and 23 matching files, the
         * third page has size 3, isLastPage true and hasNextPage false.
         */
        private int size;
        /**
         * Because the field is named isLastPage, bean naming turns its getter into isIsLastPage.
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

        /**
         * Only pageSize and size can be set on the page object; the flags and the list stay as
         * received.
         */
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public static class ListBean implements Serializable {

            private long id;
            private String title;
            private String deviceName;
            private int typeId;
            private String gmtCreate;
            /**
             * A primitive boolean, so an absent key reads as false.
             */
            private boolean fileCreated;
            private String path;

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public int getTypeId() {
                return typeId;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public boolean isFileCreated() {
                return fileCreated;
            }

            public String getPath() {
                return path;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Only id, title and path have setters; the device name, type, creation time and
             * fileCreated keep their received values.
             */
            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
