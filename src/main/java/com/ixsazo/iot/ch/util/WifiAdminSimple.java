package com.ixsazo.iot.ch.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The SSID and BSSID of the Wi-Fi network the phone is connected to, for the device Wi-Fi setup
 * screens.
 */
public class WifiAdminSimple {

    private final Context mContext;

    public WifiAdminSimple(Context context) {
        mContext = context;
    }

    /** The connected network's name without the surrounding quotes, or null when not on Wi-Fi. */
    public String getWifiConnectedSsid() {
        WifiInfo info = getConnectionInfo();
        if (info == null || !isWifiConnected() || info.getSSID() == null) {
            return null;
        }
        String ssid = info.getSSID();
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** The access point's MAC address such as "aa:bb:cc:dd:ee:ff", or null when not on Wi-Fi. */
    public String getWifiConnectedBssid() {
        WifiInfo info = getConnectionInfo();
        if (info == null || !isWifiConnected()) {
            return null;
        }
        return info.getBSSID();
    }

    public boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi != null && wifi.isConnected();
    }

    private WifiInfo getConnectionInfo() {
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }
}
