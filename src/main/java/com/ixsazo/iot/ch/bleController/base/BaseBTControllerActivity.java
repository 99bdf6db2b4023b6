package com.ixsazo.iot.ch.bleController.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixsazo.iot.ch.ui.bleController.BaseBleControllerActivity;

import java.lang.ref.WeakReference;

/**
 * Base of the BLE controller screens: the service binding and broadcast routing of
 * BaseBleControllerActivity, plus a main-thread mHandler whose messages go to handleCallBack.
 */
public abstract class BaseBTControllerActivity extends BaseBleControllerActivity {

    public final Handler mHandler = new CallbackHandler(this);

    /**
     * Runs on the main thread for every message sent to mHandler.
     */
    public abstract void handleCallBack(Message msg);

    @Override
    public void onDestroy() {
        // Pending polls and timeouts must not reach a finished screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private static final class CallbackHandler extends Handler {
        private final WeakReference<BaseBTControllerActivity> mReference;

        CallbackHandler(BaseBTControllerActivity activity) {
            super(Looper.getMainLooper());
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseBTControllerActivity activity = mReference.get();
            if (activity != null) {
                activity.handleCallBack(msg);
            }
        }
    }
}
