// Stand-in for MXCHIP EasyLink (not served by any registry here): no radio here, so a run is answered by the simulated module set with setDevice (onSuccess with a JSON of its MAC and IP), or ends in onFailure after a short wait.
package io.fogcloud.sdk.easylink.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class EasyLink {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_PARAMS_ERROR = -1;
    public static final int CODE_TIMEOUT = -2;
    public static final int CODE_BUSY = -3;

    /** How long a run without an answering module lasts (at most runSecond) before onFailure. */
    public static final long NO_ANSWER_TIMEOUT_MS = 3000;
    static final long ANSWER_DELAY_MS = 300;

    /**
     * A simulated MXCHIP module in EasyLink mode. It joins when it hears a non-empty SSID and
     * password (override accepts to change that) and reports its MAC and IP.
     */
    public static class Device {
        private final String mac;
        private final String ip;
        private volatile String receivedSsid;
        private volatile String receivedPassword;

        /** mac: e.g. "C8:93:46:A1:B2:C3"; ip: e.g. "192.168.1.52". */
        public Device(String mac, String ip) {
            this.mac = mac;
            this.ip = ip;
        }

        protected boolean accepts(String ssid, String password) {
            return ssid != null && !ssid.isEmpty() && password != null && !password.isEmpty();
        }

        public String getMac() {
            return mac;
        }

        public String getIp() {
            return ip;
        }

        public String getReceivedSsid() {
            return receivedSsid;
        }

        public String getReceivedPassword() {
            return receivedPassword;
        }
    }

    private static volatile Device device;

    /** Sets the module that answers runs (null: none, runs end in onFailure). */
    public static void setDevice(Device module) {
        device = module;
    }

    private Thread worker;

    public EasyLink(Context context) {
    }

    public synchronized void startEasyLink(final EasyLinkParams params, final EasyLinkCallBack callback) {
        if (params == null || params.ssid == null || params.ssid.isEmpty()) {
            callback.onFailure(CODE_PARAMS_ERROR, "ssid is empty");
            return;
        }
        if (worker != null) {
            callback.onFailure(CODE_BUSY, "easylink is running");
            return;
        }
        final Device module = device;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (module != null && module.accepts(params.ssid, params.password)) {
                        module.receivedSsid = params.ssid;
                        module.receivedPassword = params.password;
                        Thread.sleep(ANSWER_DELAY_MS);
                        JSONObject info = new JSONObject();
                        try {
                            info.put("MAC", module.getMac());
                            info.put("IP", module.getIp());
                            info.put("SSID", params.ssid);
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                        finish();
                        callback.onSuccess(CODE_SUCCESS, info.toString());
                    } else {
                        long runMillis = params.runSecond > 0 ? params.runSecond * 1000L : NO_ANSWER_TIMEOUT_MS;
                        Thread.sleep(Math.min(runMillis, NO_ANSWER_TIMEOUT_MS));
                        finish();
                        callback.onFailure(CODE_TIMEOUT, "timeout");
                    }
                } catch (InterruptedException e) {
                    // stopEasyLink ends the run without a run callback.
                }
            }

            private void finish() {
                synchronized (EasyLink.this) {
                    if (worker == Thread.currentThread()) {
                        worker = null;
                    }
                }
            }
        }, "EasyLink");
        worker.setDaemon(true);
        worker.start();
    }

    public synchronized void stopEasyLink(EasyLinkCallBack callback) {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
        if (callback != null) {
            callback.onSuccess(CODE_SUCCESS, "stop success");
        }
    }
}
