// Stand-in for Hi-Flying SmartLink (not served by any registry here): a provisioning sender.
package com.hiflying.smartlink;

import android.content.Context;

public interface ISmartLinker {
    void setMixType(int mixType);

    void setOnSmartLinkListener(OnSmartLinkListener listener);

    void start(Context context, String password, String... ssid) throws Exception;

    void stop();
}
