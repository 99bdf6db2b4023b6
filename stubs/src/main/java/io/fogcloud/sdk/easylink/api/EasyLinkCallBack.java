// Stand-in for MXCHIP EasyLink (not served by any registry here): result of a start or stop, called off the main thread for a run.
package io.fogcloud.sdk.easylink.api;

public interface EasyLinkCallBack {
    void onSuccess(int code, String message);

    void onFailure(int code, String message);
}
