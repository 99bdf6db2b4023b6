/*
 * Holds one list reply: a numeric code, an error value of unspecified type, a message, a time
 * string and a list of DataBean records, each a flat record of account, bill, company and tax
 * fields. No method computes anything; each one reads or writes exactly one field, so an object's
 * state is whatever its setters last stored. The outer class is not Serializable while DataBean
 * is, so single records can be serialized on their own.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves code at 0 and every reference
 * field null until a setter runs.
 */
public class BillListResponse {

    private int code;
    /**
     * Declared as Object, so callers must check its runtime type before using it; it stays null
     * until setError is called.
     */
    private Object error;
    private String message;
    private String time;
    /**
     * Null until setData runs; getData returns this same list reference, so changes made through
     * the returned list are visible in this object.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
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
     * Stores the caller's list without copying it, so later edits the caller makes to that list
     * show up here too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Being static nested, a DataBean holds no hidden reference to a BillListResponse, which is
     * what lets it be serialized without its non-Serializable outer class. No serialVersionUID is
     * declared, so the JVM derives one from the class shape, and changing fields breaks reading
     * earlier serialized forms.
     */
    public static class DataBean implements Serializable{

        private int accountId;
        /**
         * The Object-typed fields in this class must hold Serializable values or null when a
         * DataBean is serialized; otherwise writing it throws NotSerializableException.
         */
        private Object bankAccount;
        private Object bankDeposit;
        private Object billAddress;
        /**
         * Primitive booleans cannot be null, so an absent value reads as false, the same as an
         * explicit false.
         */
        private boolean billDefaultStatus;
        /**
         * Primitive ints read 0 when never set, so a billId of 0 cannot be told apart from a
         * missing one here.
         */
        private int billId;
        private String billMail;
        private int billMode;
        private String billName;
        private String billPhone;
        private String billUserName;
        private Object companyAddress;
        private String companyName;
        private boolean deletedFlag;
        private String gmtCreate;
        private String gmtModified;
        private int invoiceType;
        private String personalName;
        private Object phone;
        private String taxNumber;

        public int getAccountId() {
            return accountId;
        }

        public Object getBankAccount() {
            return bankAccount;
        }

        public Object getBankDeposit() {
            return bankDeposit;
        }

        public Object getBillAddress() {
            return billAddress;
        }

        /**
         * Uses the is prefix, so JavaBeans introspection exposes this as the boolean property
         * billDefaultStatus.
         */
        public boolean isBillDefaultStatus() {
            return billDefaultStatus;
        }

        public int getBillId() {
            return billId;
        }

        public String getBillMail() {
            return billMail;
        }

        public int getBillMode() {
            return billMode;
        }

        public String getBillName() {
            return billName;
        }

        public String getBillPhone() {
            return billPhone;
        }

        public String getBillUserName() {
            return billUserName;
        }

        public Object getCompanyAddress() {
            return companyAddress;
        }

        public String getCompanyName() {
            return companyName;
        }

        public boolean isDeletedFlag() {
            return deletedFlag;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public int getInvoiceType() {
            return invoiceType;
        }

        public String getPersonalName() {
            return personalName;
        }

        public Object getPhone() {
            return phone;
        }

        public String getTaxNumber() {
            return taxNumber;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public void setBankAccount(Object bankAccount) {
            this.bankAccount = bankAccount;
        }

        public void setBankDeposit(Object bankDeposit) {
            this.bankDeposit = bankDeposit;
        }

        public void setBillAddress(Object billAddress) {
            this.billAddress = billAddress;
        }

        public void setBillDefaultStatus(boolean billDefaultStatus) {
            this.billDefaultStatus = billDefaultStatus;
        }

        public void setBillId(int billId) {
            this.billId = billId;
        }

        public void setBillMail(String billMail) {
            this.billMail = billMail;
        }

        public void setBillMode(int billMode) {
            this.billMode = billMode;
        }

        public void setBillName(String billName) {
            this.billName = billName;
        }

        public void setBillPhone(String billPhone) {
            this.billPhone = billPhone;
        }

        public void setBillUserName(String billUserName) {
            this.billUserName = billUserName;
        }

        public void setCompanyAddress(Object companyAddress) {
            this.companyAddress = companyAddress;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setDeletedFlag(boolean deletedFlag) {
            this.deletedFlag = deletedFlag;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setInvoiceType(int invoiceType) {
            this.invoiceType = invoiceType;
        }

        public void setPersonalName(String personalName) {
            this.personalName = personalName;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public void setTaxNumber(String taxNumber) {
            this.taxNumber = taxNumber;
        }
    }
}
