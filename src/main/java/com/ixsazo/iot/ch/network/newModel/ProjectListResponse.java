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

    public Object getError() {
        return error;
    }

    public String getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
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

        private int pageNum;
        private int pageSize;
        private int size;
        private int startRow;
        private int endRow;
        private int total;
        private int pages;
        private int prePage;
        private int nextPage;
        private boolean isFirstPage;
        private boolean isLastPage;
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        private int navigatePages;
        private List<Integer> navigatepageNums;
        private int navigateFirstPage;
        private int navigateLastPage;
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getSize() {
            return size;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getEndRow() {
            return endRow;
        }

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public int getPrePage() {
            return prePage;
        }

        public int getNextPage() {
            return nextPage;
        }

        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public int getNavigatePages() {
            return navigatePages;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setNavigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private int id;
            private String projectName;
            private int deviceCount;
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

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public void setDeviceCount(int deviceCount) {
                this.deviceCount = deviceCount;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }
        }
    }
}
