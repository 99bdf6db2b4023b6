/*
 * Groups the result of starting an agreement signing: a start-up URI string, a platform agreement
 * number and a nested AliPayAgreementInfoDTO holding the agreement details.
 */
package com.ixsazo.iot.ch.network.newModel;

public class AliPayAgreeDTO {

    private String alipayStartUpUri;
    private String platformAgreementNo;
    /**
     * signAgreement carries its own platformAgreementNo, and nothing here keeps that value equal
     * to this class's platformAgreementNo field.
     */
    private AliPayAgreementInfoDTO signAgreement;

    public String getAlipayStartUpUri() {
        return alipayStartUpUri;
    }

    public String getPlatformAgreementNo() {
        return platformAgreementNo;
    }

    public AliPayAgreementInfoDTO getSignAgreement() {
        return signAgreement;
    }

    public void setAlipayStartUpUri(String alipayStartUpUri) {
        this.alipayStartUpUri = alipayStartUpUri;
    }

    public void setPlatformAgreementNo(String platformAgreementNo) {
        this.platformAgreementNo = platformAgreementNo;
    }

    public void setSignAgreement(AliPayAgreementInfoDTO signAgreement) {
        this.signAgreement = signAgreement;
    }
}
