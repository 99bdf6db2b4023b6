// Stand-in for the Baidu map SDK (native, not served): coordinate systems the app can pick.
package com.baidu.mapapi;

/** Coordinate system named in {@link SDKInitializer#setCoordType}. */
public enum CoordType {
    BD09LL
}
