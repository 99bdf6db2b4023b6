// Stand-in for the Baidu map SDK (native, not served): a reverse geocode's answer (address and adcode of a point).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;
    private final String address;
    private final int adcode;

    ReverseGeoCodeResult(LatLng location, String address, int adcode) {
        this.location = location;
        this.address = address;
        this.adcode = adcode;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public int getAdcode() {
        return adcode;
    }
}
