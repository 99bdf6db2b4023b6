// Stand-in for the Baidu map SDK (native, not served): base of things drawn on a BaiduMap (returned by addOverlay).
package com.baidu.mapapi.map;

/** Something added to a {@link BaiduMap}; it stays on the map until the map is cleared. */
public abstract class Overlay {
    BaiduMap map;

    /** True while this overlay is on its map (false after BaiduMap.clear()). */
    public boolean isOnMap() {
        return map != null && map.getOverlays().contains(this);
    }

    /** Takes this overlay off its map. */
    public void remove() {
        if (map != null) {
            map.remove(this);
        }
    }
}
