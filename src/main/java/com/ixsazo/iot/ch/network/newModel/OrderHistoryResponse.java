/*
 * Holds one page of order history records as plain mutable data. The outer object carries a status
 * code, message, time text, an untyped error value and a DataBean. The DataBean carries paging
 * counters plus a list of ListBean records, and each ListBean holds the fields of one order and
 * its payment. There is no logic beyond get and set, and no method checks, derives or reconciles
 * any value, so every field keeps its Java default (0, false or null) until its setter runs. Lists
 * are kept by reference, so whoever supplies or reads them shares the same list object.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.util.List;

/**
 * Top-level holder. A caller reading getData() must handle null, because data stays null whenever
 * setData has not been called.
 */
public class OrderHistoryResponse {

    /**
     * Status number stored as given, and this class attaches no meaning to any value. An unset
     * code reads as 0, which cannot be told apart from a code explicitly set to 0.
     */
    private int code;
    private DataBean data;
    /**
     * Declared as Object, so it can hold any reference type. Readers need an instanceof check or a
     * cast before using it, and null means either nothing was set or null was set.
     */
    private Object error;
    private String message;
    /**
     * Kept as raw text; nothing here parses or checks its format.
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
     * Paging block for the order list: counters describing where this page sits, plus the records
     * themselves. The counters are independent ints, so pageNum 3 with pages 2, or size 5 with a
     * two-entry list, is stored without complaint. Callers that need them to agree must check for
     * themselves.
     */
    public static class DataBean {

        private int endRow;
        /**
         * Paging flags default to false, so an unset hasNextPage reads the same as a page that has
         * no next page.
         */
        private boolean hasNextPage;
        private boolean hasPreviousPage;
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
        private int size;
        private int startRow;
        private int total;
        /**
         * Records on this page. The field is null until setList runs, and a null list and an empty
         * list are different states for a caller that iterates it.
         */
        private List<ListBean> list;
        /**
         * Elements are boxed Integer, so a null element is possible, and unboxing it to int would
         * throw NullPointerException.
         */
        private List<Integer> navigatepageNums;

        public int getEndRow() {
            return endRow;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through it changes
         * what this bean holds.
         */
        public List<ListBean> getList() {
            return list;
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

        public List<Integer> getNavigatepageNums() {
            // Same reference as the field, so changes made through the returned list show in later
            // calls.
            return navigatepageNums;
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

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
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

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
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
         * One order record. Identifier fields use different widths: orderId and ecoBillId are long
         * while accountId is int, so an id above 2147483647 fits only in the long fields. Many
         * fields are typed Object and hold whatever reference was set, so each needs a cast before
         * use.
         */
        public static class ListBean {

            private int accountId;
            /**
             * Object-typed fields like this one accept any reference or null, so nothing here
             * guarantees the runtime type a reader will find.
             */
            private Object accountName;
            private Object aliResult;
            /**
             * Boolean flags default to false, so an unset flag reads the same as one explicitly
             * set false.
             */
            private boolean applyFlag;
            private Object billAddress;
            private Object countryCode;
            private Object dictCurrency;
            private long ecoBillId;
            /**
             * Creation and modification times are held as text and are never converted here; null
             * means not set.
             */
            private String gmtCreate;
            private String gmtModified;
            private Object invoiceId;
            private boolean invoiceStatus;
            private Object kingdeeInvoiceStatus;
            private String kingdeeOrderCode;
            private int kingdeeOrderId;
            private Object levelName;
            private String orderCode;
            private String orderDescription;
            /**
             * Fee values are plain ints with no unit or currency conversion here. orderFee and
             * payFee are stored separately, and nothing here compares them.
             */
            private int orderFee;
            private long orderId;
            private int orderType;
            private String payAccount;
            private Object payEvidence;
            private int payFee;
            private Object payQrCode;
            /**
             * Status and type codes are raw ints, and the class defines no named values for them.
             * What each value means depends on the code that sets and reads it.
             */
            private int payStatus;
            /**
             * Payment and refund times are text like the creation times, and a refund time is
             * stored independently of payStatus with no check between them.
             */
            private String payTime;
            private int payType;
            private Object receiptCode;
            private String refundTime;
            private Object wechatResult;

            public int getAccountId() {
                return accountId;
            }

            public Object getAccountName() {
                return accountName;
            }

            public Object getAliResult() {
                return aliResult;
            }

            public Object getBillAddress() {
                return billAddress;
            }

            public Object getCountryCode() {
                return countryCode;
            }

            public Object getDictCurrency() {
                return dictCurrency;
            }

            public long getEcoBillId() {
                return ecoBillId;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public String getGmtModified() {
                return gmtModified;
            }

            public Object getInvoiceId() {
                return invoiceId;
            }

            public Object getKingdeeInvoiceStatus() {
                return kingdeeInvoiceStatus;
            }

            public String getKingdeeOrderCode() {
                return kingdeeOrderCode;
            }

            public int getKingdeeOrderId() {
                return kingdeeOrderId;
            }

            public Object getLevelName() {
                return levelName;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getOrderDescription() {
                return orderDescription;
            }

            public int getOrderFee() {
                return orderFee;
            }

            /**
             * Returns a long, so assigning the result to an int needs a cast that drops the high
             * bits for values beyond int range.
             */
            public long getOrderId() {
                return orderId;
            }

            public int getOrderType() {
                return orderType;
            }

            public String getPayAccount() {
                return payAccount;
            }

            public Object getPayEvidence() {
                return payEvidence;
            }

            public int getPayFee() {
                return payFee;
            }

            public Object getPayQrCode() {
                return payQrCode;
            }

            /**
             * Returns 0 when the status was never set, the same value as a status explicitly set
             * to 0.
             */
            public int getPayStatus() {
                return payStatus;
            }

            public String getPayTime() {
                return payTime;
            }

            public int getPayType() {
                return payType;
            }

            public Object getReceiptCode() {
                return receiptCode;
            }

            public String getRefundTime() {
                return refundTime;
            }

            public Object getWechatResult() {
                return wechatResult;
            }

            public boolean isApplyFlag() {
                return applyFlag;
            }

            public boolean isInvoiceStatus() {
                return invoiceStatus;
            }

            public void setAccountId(int accountId) {
                this.accountId = accountId;
            }

            public void setAccountName(Object accountName) {
                this.accountName = accountName;
            }

            public void setAliResult(Object aliResult) {
                this.aliResult = aliResult;
            }

            public void setApplyFlag(boolean applyFlag) {
                this.applyFlag = applyFlag;
            }

            public void setBillAddress(Object billAddress) {
                this.billAddress = billAddress;
            }

            public void setCountryCode(Object countryCode) {
                this.countryCode = countryCode;
            }

            public void setDictCurrency(Object dictCurrency) {
                this.dictCurrency = dictCurrency;
            }

            public void setEcoBillId(long ecoBillId) {
                this.ecoBillId = ecoBillId;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public void setGmtModified(String gmtModified) {
                this.gmtModified = gmtModified;
            }

            public void setInvoiceId(Object invoiceId) {
                this.invoiceId = invoiceId;
            }

            public void setInvoiceStatus(boolean invoiceStatus) {
                this.invoiceStatus = invoiceStatus;
            }

            public void setKingdeeInvoiceStatus(Object kingdeeInvoiceStatus) {
                this.kingdeeInvoiceStatus = kingdeeInvoiceStatus;
            }

            public void setKingdeeOrderCode(String kingdeeOrderCode) {
                this.kingdeeOrderCode = kingdeeOrderCode;
            }

            public void setKingdeeOrderId(int kingdeeOrderId) {
                this.kingdeeOrderId = kingdeeOrderId;
            }

            public void setLevelName(Object levelName) {
                this.levelName = levelName;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setOrderDescription(String orderDescription) {
                this.orderDescription = orderDescription;
            }

            public void setOrderFee(int orderFee) {
                this.orderFee = orderFee;
            }

            /**
             * Stores the full long value with no range check, so zero or negative ids are kept as
             * given.
             */
            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public void setPayAccount(String payAccount) {
                this.payAccount = payAccount;
            }

            public void setPayEvidence(Object payEvidence) {
                this.payEvidence = payEvidence;
            }

            public void setPayFee(int payFee) {
                this.payFee = payFee;
            }

            public void setPayQrCode(Object payQrCode) {
                this.payQrCode = payQrCode;
            }

            public void setPayStatus(int payStatus) {
                this.payStatus = payStatus;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public void setReceiptCode(Object receiptCode) {
                this.receiptCode = receiptCode;
            }

            public void setRefundTime(String refundTime) {
                this.refundTime = refundTime;
            }

            /**
             * Stores any reference, including null, with no type check.
             */
            public void setWechatResult(Object wechatResult) {
                this.wechatResult = wechatResult;
            }
        }
    }
}
