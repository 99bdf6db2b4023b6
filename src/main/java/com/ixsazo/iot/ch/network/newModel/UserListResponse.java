/*
 * Holds a paged user-list reply: a top-level envelope with a status code, message, time and error,
 * a nested DataBean with paging counters and the current page's rows, and a ListBean for each user
 * row. The code has only getters and setters, with no validation, parsing or cross-field checks,
 * so every value reads back exactly as last set. Until a setter runs, int and long fields read 0,
 * booleans read false, and every reference field, including both lists, reads null. Callers
 * therefore check data and list for null before walking rows.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.util.List;

/**
 * Outer envelope. The payload sits in data, and the status sits in the sibling fields code,
 * message, error and time.
 */
public class UserListResponse {

    /**
     * Stored as a plain int, and no value is treated as success here, so whatever code the caller
     * compares against lives outside this class. An unset code reads 0, the same as an explicit 0.
     */
    private int code;
    /**
     * Null until setData runs. getData returns this same reference, so changes made through it
     * show up in every holder of the response.
     */
    private DataBean data;
    /**
     * Typed Object, so it accepts any value. Readers must test its runtime type before casting, or
     * a wrong guess throws ClassCastException.
     */
    private Object error;
    private String message;
    /**
     * Kept as text. Nothing here parses or checks its format, so comparing or ordering times needs
     * the caller's own parsing.
     */
    private String time;

    public int getCode() {
        return code;
    }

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
     * One page of results plus navigation data. None of the counters is derived from another or
     * from list, so they can disagree and the reader decides which to trust.
     */
    public static class DataBean {

        /**
         * startRow, endRow, size and total are independent ints with no computed link. For
         * example, size is not recalculated from list.size() when setList runs.
         */
        private int endRow;
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        /**
         * Per JavaBeans naming, the accessors isIsFirstPage and setIsFirstPage expose a property
         * called isFirstPage, matching this field. Renaming them would change the property name
         * that bean-style tools derive. isLastPage follows the same pattern.
         */
        private boolean isFirstPage;
        private boolean isLastPage;
        private int navigateFirstPage;
        private int navigateLastPage;
        private int navigatePages;
        private int nextPage;
        /**
         * The page number is stored as given, with no check against pages or against 0. A caller
         * building the next request from nextPage or pageNum must range-check it itself.
         */
        private int pageNum;
        private int pageSize;
        private int pages;
        private int prePage;
        private int size;
        private int startRow;
        /**
         * Total is an int, so a count beyond Integer.MAX_VALUE cannot be held here.
         */
        private int total;
        /**
         * Rows of the current page. The field stays null rather than empty until setList runs, and
         * setList(null) puts it back to null.
         */
        private List<ListBean> list;
        /**
         * Page numbers for a navigation strip. The field holds boxed Integer elements, so an
         * element may be null and unboxing one into an int would throw NullPointerException.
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
         * Returns the stored list itself, not a copy. Adding or removing through the result
         * changes this object's rows.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Same sharing as getList: the caller receives the stored list, or null if it was never
         * set.
         */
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
         * Keeps the caller's list reference. Later changes the caller makes to that list are
         * visible through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Stores the reference as passed, with no copy or null check, so navigation numbers can be
         * absent or shared with the caller.
         */
        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        /**
         * One user row. Fields with a concrete type are read directly, while the Object-typed
         * contact and type fields need a runtime type check before use.
         */
        public static class ListBean {

            /**
             * Stored and returned as a plain String, with no masking or transformation in this
             * class.
             */
            private String accountPassword;
            private String accountPhoto;
            private int accountState;
            /**
             * Typed Object rather than a number or text, so comparisons against a specific account
             * type must first establish the runtime type.
             */
            private Object accountType;
            private String companyName;
            /**
             * False both when never set and when set to false, so a row missing this value reads
             * as not deleted.
             */
            private boolean deletedFlag;
            private String email;
            private Object facebook;
            /**
             * Creation time is a String while gmtModified is Object. The two cannot be compared
             * directly without converting gmtModified first.
             */
            private String gmtCreate;
            private Object gmtModified;
            private int id;
            /**
             * Held as a long, not text. Nothing here converts it to or from a dotted address form.
             */
            private long lastLoginIp;
            private String lastLoginTime;
            private int lastLoginType;
            private Object linkedin;
            /**
             * organizationId and organizationPath are stored separately, and neither is checked
             * against the other.
             */
            private int organizationId;
            private String organizationPath;
            private String phone;
            /**
             * Kept as Object, unlike phone, which is a String. Combining the two needs a type
             * check on this value.
             */
            private Object phoneCountyCode;
            private Object qq;
            private Object twitter;
            private String userName;
            /**
             * Like qq, twitter, facebook and linkedin, this is an untyped Object and reads null
             * until set.
             */
            private Object wechat;

            public String getAccountPassword() {
                return accountPassword;
            }

            public String getAccountPhoto() {
                return accountPhoto;
            }

            public int getAccountState() {
                return accountState;
            }

            public Object getAccountType() {
                return accountType;
            }

            public String getCompanyName() {
                return companyName;
            }

            public boolean isDeletedFlag() {
                return deletedFlag;
            }

            public String getEmail() {
                return email;
            }

            public Object getFacebook() {
                return facebook;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public Object getGmtModified() {
                return gmtModified;
            }

            public int getId() {
                return id;
            }

            public long getLastLoginIp() {
                return lastLoginIp;
            }

            public String getLastLoginTime() {
                return lastLoginTime;
            }

            public int getLastLoginType() {
                return lastLoginType;
            }

            public Object getLinkedin() {
                return linkedin;
            }

            public int getOrganizationId() {
                return organizationId;
            }

            public String getOrganizationPath() {
                return organizationPath;
            }

            public String getPhone() {
                return phone;
            }

            public Object getPhoneCountyCode() {
                return phoneCountyCode;
            }

            public Object getQq() {
                return qq;
            }

            public Object getTwitter() {
                return twitter;
            }

            public String getUserName() {
                return userName;
            }

            public Object getWechat() {
                return wechat;
            }

            public void setAccountPassword(String accountPassword) {
                this.accountPassword = accountPassword;
            }

            public void setAccountPhoto(String accountPhoto) {
                this.accountPhoto = accountPhoto;
            }

            public void setAccountState(int accountState) {
                this.accountState = accountState;
            }

            public void setAccountType(Object accountType) {
                this.accountType = accountType;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setDeletedFlag(boolean deletedFlag) {
                this.deletedFlag = deletedFlag;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setFacebook(Object facebook) {
                this.facebook = facebook;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public void setGmtModified(Object gmtModified) {
                this.gmtModified = gmtModified;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLastLoginIp(long lastLoginIp) {
                this.lastLoginIp = lastLoginIp;
            }

            public void setLastLoginTime(String lastLoginTime) {
                this.lastLoginTime = lastLoginTime;
            }

            public void setLastLoginType(int lastLoginType) {
                this.lastLoginType = lastLoginType;
            }

            public void setLinkedin(Object linkedin) {
                this.linkedin = linkedin;
            }

            public void setOrganizationId(int organizationId) {
                this.organizationId = organizationId;
            }

            public void setOrganizationPath(String organizationPath) {
                this.organizationPath = organizationPath;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPhoneCountyCode(Object phoneCountyCode) {
                this.phoneCountyCode = phoneCountyCode;
            }

            public void setQq(Object qq) {
                this.qq = qq;
            }

            public void setTwitter(Object twitter) {
                this.twitter = twitter;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setWechat(Object wechat) {
                this.wechat = wechat;
            }
        }
    }
}
