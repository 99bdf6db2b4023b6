// Stand-in for Hi-Flying SmartLink v7 (not served by any registry here): no radio here, so a run sends the SSID and password to the Wi-Fi module on this machine's loopback (stubs.device.WifiModuleLink) and reports its MAC and IP (onLinked then onCompleted), or ends in onTimeOut after a short wait.
package com.hiflying.smartlink.v7;

import android.content.Context;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

import org.json.JSONException;
import org.json.JSONObject;

import stubs.device.WifiModuleLink;

public class MulticastSmartLinker implements ISmartLinker {

    /** How long a run without an answering module lasts before onTimeOut. */
    public static final long NO_ANSWER_TIMEOUT_MS = 3000;

    private static MulticastSmartLinker instance;

    public static synchronized MulticastSmartLinker getInstance() {
        if (instance == null) {
            instance = new MulticastSmartLinker();
        }
        return instance;
    }

    private volatile OnSmartLinkListener listener;
    private Thread worker;

    private MulticastSmartLinker() {
    }

    @Override
    public void setMixType(int mixType) {
        // Every mix type reaches the module on loopback.
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void start(Context context, final String password, String... ssid) throws Exception {
        stop();
        final JSONObject request = new JSONObject();
        try {
            request.put("method", "smartlink").put("ssid", ssid != null && ssid.length > 0 ? ssid[0] : "").put("password", password);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final Thread self = Thread.currentThread();
                JSONObject answer = WifiModuleLink.exchange(request, NO_ANSWER_TIMEOUT_MS, () -> self.isInterrupted());
                synchronized (MulticastSmartLinker.this) {
                    if (worker != self) {
                        return; // stop() ends the run without callbacks.
                    }
                    worker = null;
                }
                OnSmartLinkListener l = listener;
                if (l == null) {
                    return;
                }
                if (answer != null) {
                    String mac = answer.optString("mac").replace(":", "").toUpperCase();
                    l.onLinked(new SmartLinkedModule(mac, mac, answer.optString("ip")));
                    l.onCompleted();
                } else {
                    l.onTimeOut();
                }
            }
        }, "SmartLinker");
        worker.setDaemon(true);
        worker.start();
    }

    @Override
    public synchronized void stop() {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }
}
