// Stand-in for a BLE Wi-Fi module (a device that can't be had here): it takes the network over
// GATT and reports its GUID.
package com.ixsazo.iot.ch.view.activity;

import android.os.Handler;
import android.os.Looper;

import com.ixsazo.iot.ch.bleController.BleControllerStandIn;
import com.ixsazo.iot.ch.bleController.util.BleControllerCRC;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A BLE Wi-Fi module ("DTU") set up over GATT as BleConfigNetActivity speaks to it:
 * {@code 01 52 LL LL n SSID m PWD crc} → {@code 01 52 00 02 00 00 crc} (joined), then it reports
 * its GUID {@code 01 53 00 0A g0..g9 crc}; the app's acknowledgement {@code 01 53 00 02 00 00 crc}
 * → {@code 01 53 00 02 00 00 crc}.
 */
public class BleWifiModuleStandIn extends BleControllerStandIn {
    /** The module's GUID, 10 bytes of two decimal digits each. */
    public final byte[] guid;
    public volatile String receivedSsid;
    public volatile String receivedPassword;

    public BleWifiModuleStandIn(String address, byte[] guid) {
        super(address, "DTU-BLE", "DTU");
        this.guid = guid;
    }

    /** Flags 02 01 06, then the complete local name. */
    @Override
    public byte[] advertisement() {
        byte[] a = new byte[31];
        a[0] = 2; a[1] = 1; a[2] = 6;
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        a[3] = (byte) (n.length + 1); a[4] = 9;
        System.arraycopy(n, 0, a, 5, n.length);
        return a;
    }

    @Override
    public byte[] answer(byte[] f) {
        if (f.length < 8 || f[0] != 1) return null;
        if (!Arrays.equals(BleControllerCRC.getCRC(Arrays.copyOf(f, f.length - 2)), Arrays.copyOfRange(f, f.length - 2, f.length))) {
            return frame(f[1], 1);   // protocol format error
        }
        if (f[1] == 0x52) {
            int n = f[4] & 0xFF;
            receivedSsid = new String(f, 5, n, StandardCharsets.UTF_8);
            int m = f[5 + n] & 0xFF;
            receivedPassword = new String(f, 6 + n, m, StandardCharsets.UTF_8);
            byte[] report = new byte[14];
            report[0] = 1; report[1] = 0x53; report[2] = 0; report[3] = 10;
            System.arraycopy(guid, 0, report, 4, 10);
            new Handler(Looper.getMainLooper()).postDelayed(() -> notifyApp(withCrc(report)), 300);
            return frame(0x52, 0);
        }
        if (f[1] == 0x53) return frame(0x53, 0);
        return null;
    }

    private static byte[] frame(int code, int status) {
        return withCrc(new byte[]{1, (byte) code, 0, 2, 0, (byte) status});
    }

    private static byte[] withCrc(byte[] body) {
        byte[] crc = BleControllerCRC.getCRC(body);
        byte[] out = Arrays.copyOf(body, body.length + 2);
        out[body.length] = crc[0];
        out[body.length + 1] = crc[1];
        return out;
    }
}
