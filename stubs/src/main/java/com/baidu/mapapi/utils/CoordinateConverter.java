// Stand-in for the Baidu map SDK (native, not served): coordinate conversion that returns the source point unchanged.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts a point from another datum into the map's datum. No datum shift is applied here: the
 * stand-in map and location use one coordinate system, so {@link #convert()} returns the source.
 */
public class CoordinateConverter {
    private CoordType from;
    private LatLng source;

    public enum CoordType {
        COMMON
    }

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        this.source = point;
        return this;
    }

    /** @return the source point, or null when none was set */
    public LatLng convert() {
        return source;
    }
}
