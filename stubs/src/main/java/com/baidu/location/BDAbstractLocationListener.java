// Stand-in for the Baidu location SDK (native, not served): base class for location callbacks.
package com.baidu.location;

/** Subclass and override {@link #onReceiveLocation}; registered with LocationClient like the interface. */
public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
