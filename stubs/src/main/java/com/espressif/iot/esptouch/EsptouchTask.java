// Stand-in for Espressif Esptouch (not served by any registry here): no radio here, so a run is answered by the simulated module set with setDevice, or fails after a short wait.
package com.espressif.iot.esptouch;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EsptouchTask implements IEsptouchTask {

    /** How long a run without an answering module waits before it reports failure. */
    public static final long NO_ANSWER_TIMEOUT_MS = 3000;
    /** How long an answering module takes to join and answer. */
    static final long ANSWER_DELAY_MS = 300;

    /**
     * A simulated module in Esptouch (SmartConfig) mode. It joins when it hears a non-empty SSID and
     * password (override accepts to change that) and answers with its BSSID and IP.
     */
    public static class Device {
        private final String bssid;
        private final String ip;
        private volatile String receivedSsid;
        private volatile String receivedPassword;
        private volatile String receivedApBssid;

        /** bssid: the module's station MAC as 12 hex digits (colons allowed); ip: its address, e.g. "192.168.1.50". */
        public Device(String bssid, String ip) {
            this.bssid = bssid.replace(":", "").toLowerCase();
            this.ip = ip;
        }

        protected boolean accepts(String ssid, String password) {
            return ssid != null && !ssid.isEmpty() && password != null && !password.isEmpty();
        }

        public String getBssid() {
            return bssid;
        }

        public String getIp() {
            return ip;
        }

        /** The SSID, password and AP BSSID (hex) the app sent last, or null. */
        public String getReceivedSsid() {
            return receivedSsid;
        }

        public String getReceivedPassword() {
            return receivedPassword;
        }

        public String getReceivedApBssid() {
            return receivedApBssid;
        }
    }

    private static volatile Device device;

    /** Sets the module that answers runs (null: none, runs fail after NO_ANSWER_TIMEOUT_MS). */
    public static void setDevice(Device module) {
        device = module;
    }

    private final String ssid;
    private final String password;
    private final String apBssid;
    private final Object lock = new Object();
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
        // Broadcast or multicast makes no difference to the simulated module.
    }

    @Override
    public void interrupt() {
        cancelled = true;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    /** Waits up to millis; returns false when interrupted first. */
    private boolean await(long millis) {
        long end = System.currentTimeMillis() + millis;
        synchronized (lock) {
            while (!cancelled) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return true;
                }
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    cancelled = true;
                }
            }
        }
        return false;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        Device module = device;
        if (module != null && module.accepts(ssid, password)) {
            module.receivedSsid = ssid;
            module.receivedPassword = password;
            module.receivedApBssid = apBssid;
            if (await(ANSWER_DELAY_MS)) {
                Result result;
                try {
                    result = new Result(true, false, module.getBssid(), InetAddress.getByName(module.getIp()));
                } catch (UnknownHostException e) {
                    result = new Result(true, false, module.getBssid(), null);
                }
                IEsptouchListener l = listener;
                if (l != null) {
                    l.onEsptouchResultAdded(result);
                }
                List<IEsptouchResult> results = new ArrayList<>();
                results.add(result);
                return results;
            }
        } else {
            await(NO_ANSWER_TIMEOUT_MS);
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
