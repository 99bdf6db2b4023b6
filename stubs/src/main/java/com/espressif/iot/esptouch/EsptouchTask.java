// Stand-in for Espressif Esptouch (not served by any registry here): no radio here, so a run sends the SSID, password and AP BSSID to the Wi-Fi module on this machine's loopback (stubs.device.WifiModuleLink) and reports its BSSID and IP, or fails after a short wait.
package com.espressif.iot.esptouch;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.device.WifiModuleLink;

public class EsptouchTask implements IEsptouchTask {

    /** How long a run without an answering module waits before it reports failure. */
    public static final long NO_ANSWER_TIMEOUT_MS = 3000;

    private final String ssid;
    private final String password;
    private final String apBssid;
    private volatile boolean cancelled;
    private IEsptouchListener listener;

    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
        this.ssid = apSsid == null ? "" : new String(apSsid, StandardCharsets.UTF_8);
        this.password = apPassword == null ? "" : new String(apPassword, StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        if (apBssid != null) {
            for (byte b : apBssid) {
                sb.append(String.format("%02x", b & 0xff));
            }
        }
        this.apBssid = sb.toString();
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPackageBroadcast(boolean broadcast) {
        // Broadcast or multicast makes no difference on loopback.
    }

    @Override
    public void interrupt() {
        cancelled = true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * expectTaskResultCount is ignored here and at most one module is reported. The library keeps
     * waiting until that many modules answer, and zero or less there means as many as answer
     * before its timeout.
     */
    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        JSONObject request = new JSONObject();
        try {
            request.put("method", "esptouch").put("ssid", ssid).put("password", password).put("bssid", apBssid);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        JSONObject answer = WifiModuleLink.exchange(request, NO_ANSWER_TIMEOUT_MS, () -> cancelled);
        if (answer != null && !cancelled) {
            String bssid = answer.optString("mac").replace(":", "").toLowerCase();
            Result result;
            try {
                result = new Result(true, false, bssid, InetAddress.getByName(answer.optString("ip")));
            } catch (UnknownHostException e) {
                result = new Result(true, false, bssid, null);
            }
            IEsptouchListener l = listener;
            if (l != null) {
                l.onEsptouchResultAdded(result);
            }
            List<IEsptouchResult> results = new ArrayList<>();
            results.add(result);
            return results;
        }
        return Collections.<IEsptouchResult>singletonList(new Result(false, cancelled, null, null));
    }

    private static final class Result implements IEsptouchResult {
        private final boolean suc;
        private final boolean cancelled;
        private final String bssid;
        private final InetAddress address;

        Result(boolean suc, boolean cancelled, String bssid, InetAddress address) {
            this.suc = suc;
            this.cancelled = cancelled;
            this.bssid = bssid;
            this.address = address;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public String getBssid() {
            return bssid;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public InetAddress getInetAddress() {
            return address;
        }
    }
}
