// Stand-in for the Baidu map SDK (native, not served): a point of interest the user tapped on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Passed to OnMapClickListener.onMapPoiClick; build one to drive {@link BaiduMap#performMapPoiClick}. */
public class MapPoi {
    private final LatLng position;

    public MapPoi(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
