// Stand-in for Hi-Flying SmartLink (not served by any registry here): provisioning events, called on the linker's thread.
package com.hiflying.smartlink;

public interface OnSmartLinkListener {
    void onLinked(SmartLinkedModule module);

    void onCompleted();

    void onTimeOut();
}
