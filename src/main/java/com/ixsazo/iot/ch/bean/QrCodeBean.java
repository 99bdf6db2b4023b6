/*
 * Turns scanned QR text into a bean of six string fields through the static generateQRCode. The
 * fields are guid, date, type, neutral, site and wifi, and the method returns null for input that
 * does not fit. The constructor that fills the fields is private, so outside code gets a populated
 * instance only from that method or by calling setters on an empty one.
 */
package com.ixsazo.iot.ch.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 二维码实体类
 */
public class QrCodeBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String guid;
    private String date;
    private String type;
    private String neutral;
    private String site;
    private String wifi;

    public QrCodeBean() {
    }

    /**
     * Parses content of the form "#guid#date#type#neutral#site#wifi#".
     *
     * @param content scanned QR code text
     * @return the parsed bean, or null if the content does not match
     */
    public static QrCodeBean generateQRCode(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (content.contains("#")
                && content.startsWith("#") && content.endsWith("#")) {
            // The leading '#' makes index 0 an empty string, so the fields sit at indices 1 to 6.
            // For '#g#d#t#n#s#w#' the array is ['', 'g', 'd', 't', 'n', 's', 'w'], which has
            // length 7. An empty middle field, as in '#g##t#n#s#w#', still yields 7 entries, with
            // '' at index 2.
            String[] qrresult = content.split("#");
            // String.split drops trailing empty strings, so an empty last field, as in
            // '#g#d#t#n#s##', shrinks the array to 6 and the method returns null. Fields past the
            // sixth are ignored.
            if (qrresult.length < 7) {
                return null;
            }
            return new QrCodeBean(qrresult[1], qrresult[2], qrresult[3], qrresult[4],qrresult[5], qrresult[6]);
        }
        return null;
    }

    /**
     * The calibration argument is stored in the neutral field.
     */
    private QrCodeBean(String guid, String date, String type, String calibration, String site, String wifi) {
        this.guid = guid;
        this.date = date;
        this.type = type;
        this.neutral = calibration;
        this.site = site;
        this.wifi = wifi;
    }

    public String getDate() {
        return date;
    }

    public String getGuid() {
        return guid;
    }

    public String getNeutral() {
        return neutral;
    }

    public String getSite() {
        return site;
    }

    public String getType() {
        return type;
    }

    public String getWifi() {
        return wifi;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setNeutral(String calibration) {
        this.neutral = calibration;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    @Override
    public String toString() {
        return "QrCodeBean{" +
                "guid='" + guid + '\'' +
                ", date='" + date + '\'' +
                ", type='" + type + '\'' +
                ", neutral='" + neutral + '\'' +
                ", site='" + site + '\'' +
                ", wifi='" + wifi + '\'' +
                '}';
    }
}
