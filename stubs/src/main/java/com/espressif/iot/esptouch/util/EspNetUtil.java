// Stand-in for Espressif Esptouch (not served by any registry here): BSSID text to bytes.
package com.espressif.iot.esptouch.util;

public class EspNetUtil {
    /** "aa:bb:cc:dd:ee:ff" to its 6 bytes; null (no Wi-Fi BSSID known) gives 6 zero bytes. */
    public static byte[] parseBssid2bytes(String bssid) {
        byte[] bytes = new byte[6];
        if (bssid == null) {
            return bytes;
        }
        String[] parts = bssid.split(":");
        for (int i = 0; i < parts.length && i < 6; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }
}
