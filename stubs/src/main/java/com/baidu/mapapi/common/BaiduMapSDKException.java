// Stand-in for the Baidu map SDK (native, not served): error thrown by SDKInitializer.initialize.
package com.baidu.mapapi.common;

/** Thrown when the SDK is initialized before privacy consent was given. */
public class BaiduMapSDKException extends RuntimeException {
    public BaiduMapSDKException(String message) {
        super(message);
    }
}
