// Stand-in for the Baidu map SDK (native, not served): the description an Overlay is built from.
package com.baidu.mapapi.map;

/** Passed to {@link BaiduMap#addOverlay}; each kind builds its own overlay. */
public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
