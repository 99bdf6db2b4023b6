// Stand-in for MXCHIP EasyLink (not served by any registry here): no radio here, so a run sends the SSID and password to the Wi-Fi module on this machine's loopback (stubs.device.WifiModuleLink) and reports its answer (onSuccess with a JSON of its MAC and IP), or ends in onFailure after a short wait.
package io.fogcloud.sdk.easylink.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import stubs.device.WifiModuleLink;

public class EasyLink {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_PARAMS_ERROR = -1;
    public static final int CODE_TIMEOUT = -2;
    public static final int CODE_BUSY = -3;

    /** How long a run without an answering module lasts (at most runSecond) before onFailure. */
    public static final long NO_ANSWER_TIMEOUT_MS = 3000;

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
        final JSONObject request = new JSONObject();
        try {
            request.put("method", "easylink").put("ssid", params.ssid).put("password", params.password);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                long runMillis = params.runSecond > 0 ? params.runSecond * 1000L : NO_ANSWER_TIMEOUT_MS;
                final Thread self = Thread.currentThread();
                JSONObject answer = WifiModuleLink.exchange(request, Math.min(runMillis, NO_ANSWER_TIMEOUT_MS), () -> self.isInterrupted());
                if (self.isInterrupted()) {
                    return; // stopEasyLink ends the run without a run callback.
                }
                finish();
                if (answer != null) {
                    JSONObject info = new JSONObject();
                    try {
                        info.put("MAC", answer.optString("mac"));
                        info.put("IP", answer.optString("ip"));
                        info.put("SSID", params.ssid);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    callback.onSuccess(CODE_SUCCESS, info.toString());
                } else {
                    callback.onFailure(CODE_TIMEOUT, "timeout");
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
