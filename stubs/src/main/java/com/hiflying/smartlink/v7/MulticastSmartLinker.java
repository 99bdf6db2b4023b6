// Stand-in for Hi-Flying SmartLink v7 (not served by any registry here): no radio here, so a run is answered by the simulated module set with setDevice (onLinked then onCompleted), or ends in onTimeOut after a short wait.
package com.hiflying.smartlink.v7;

import android.content.Context;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

public class MulticastSmartLinker implements ISmartLinker {

    /** How long a run without an answering module lasts before onTimeOut. */
    public static final long NO_ANSWER_TIMEOUT_MS = 3000;
    static final long ANSWER_DELAY_MS = 300;

    /**
     * A simulated Hi-Flying module in SmartLink mode. It joins when it hears a non-empty SSID and
     * password (override accepts to change that) and reports its id, MAC and IP.
     */
    public static class Device {
        private final String mac;
        private final String ip;
        private volatile String receivedSsid;
        private volatile String receivedPassword;

        /** mac: 12 hex digits (colons allowed), also used as the module id; ip: e.g. "192.168.1.51". */
        public Device(String mac, String ip) {
            this.mac = mac.replace(":", "").toUpperCase();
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
    private static MulticastSmartLinker instance;

    /** Sets the module that answers runs (null: none, runs end in onTimeOut). */
    public static void setDevice(Device module) {
        device = module;
    }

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
        // The simulated module understands every mix type.
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void start(Context context, final String password, String... ssid) throws Exception {
        stop();
        final String apSsid = ssid != null && ssid.length > 0 ? ssid[0] : null;
        final Device module = device;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (module != null && module.accepts(apSsid, password)) {
                        module.receivedSsid = apSsid;
                        module.receivedPassword = password;
                        Thread.sleep(ANSWER_DELAY_MS);
                        OnSmartLinkListener l = listener;
                        if (l != null) {
                            l.onLinked(new SmartLinkedModule(module.getMac(), module.getMac(), module.getIp()));
                        }
                        l = listener;
                        if (l != null) {
                            l.onCompleted();
                        }
                    } else {
                        Thread.sleep(NO_ANSWER_TIMEOUT_MS);
                        OnSmartLinkListener l = listener;
                        if (l != null) {
                            l.onTimeOut();
                        }
                    }
                } catch (InterruptedException e) {
                    // stop() ends the run without callbacks.
                } finally {
                    synchronized (MulticastSmartLinker.this) {
                        if (worker == Thread.currentThread()) {
                            worker = null;
                        }
                    }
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
