package com.ixsazo.iot.ch.bean;

import java.io.Serializable;

/**
 * A saved invoice title from the old backend (getThreeInvoice), used to fill the invoice form.
 */
public class InvoiceBean implements Serializable {

    private String companyName;
    private String taxNumber;
    private String email;
    private String telephone;

    public String getCompanyName() {
        return companyName;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
