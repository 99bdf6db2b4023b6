// Stand-in for the Baidu location SDK (native, not served): callback that receives location fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
