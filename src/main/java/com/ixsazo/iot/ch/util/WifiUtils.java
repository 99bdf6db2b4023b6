/*
 * Reads the SSID of the current Wi-Fi connection and checks whether a given SSID shows up in the
 * scan results on a 2.4 GHz channel. Both methods get the WifiManager from the application context
 * on each call and share no state.
 */
package com.ixsazo.iot.ch.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;

import java.util.List;

public class WifiUtils {

    public static String getWIFISSID(Activity activity) {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        //获取当前wifi名称
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // getSSID can return the name wrapped in double quotes, or the placeholder checked below
        // when the name is hidden from the app.
        String ssid = wifiInfo.getSSID();

        // 无法直接读取SSID时，从已配置的网络中按networkId查找
        if ("<unknown ssid>".equals(ssid)) {
            int networkId = wifiInfo.getNetworkId();
            // The configured-network lookup runs only when fine location permission is granted.
            // Without it, the placeholder passes through unchanged and is returned as is.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                for (WifiConfiguration config : configuredNetworks) {
                    // Stops at the first configured entry whose id matches. If none matches, ssid
                    // keeps the placeholder.
                    if (config.networkId == networkId) {
                        ssid = config.SSID;
                        break;
                    }
                }
            }
        }

        // Strips every double quote, so a quoted value "Home" becomes Home, the form support2_4G
        // compares against ScanResult.SSID.
        if (ssid.contains("\"")) {
            ssid = ssid.replace("\"", "");
        }

        return ssid;
    }


    /**
     * 判断设备是否支持2.4G
     */
    @SuppressLint("NewApi")
    public static boolean support2_4G(Activity activity, String ssid) {
        int freq;
        WifiManager mWifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifiManager.setWifiEnabled(true);
        mWifiManager.startScan();
        boolean flag2_4G = false;
        List<ScanResult> scanResultList = mWifiManager.getScanResults();
        // Every result is checked and the flag is never reset, so one match on the SSID anywhere
        // in the list is enough.
        for (int i = 0; i < scanResultList.size(); i++) {
            ScanResult scanResult = scanResultList.get(i);
            freq = scanResult.frequency;
            String scanSSid = scanResult.SSID;
            //与当前连接的wifi对比
            if (ssid.equals(scanSSid) && freq > 2400 && freq < 2500) {
                flag2_4G = true;
            }
        }
        return flag2_4G;
    }

}
