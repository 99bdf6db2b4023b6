/*
 * Wraps a map position and an arbitrary payload as an item for the Baidu map clustering utility.
 * The utility reads the position to place or group the item and the descriptor for its marker
 * icon.
 */
package com.ixsazo.iot.ch.baidu;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.ixsazo.iot.ch.R;

public class MyItem implements ClusterItem {
    /**
     * Final, so an item keeps one position; only the payload can be replaced later.
     */
    private final LatLng mPosition;
    private Object mData;

    public MyItem(LatLng latLng, Object contentData) {
        mPosition = latLng;
        mData = contentData;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // Builds a new descriptor from the same drawable on every call.
        return BitmapDescriptorFactory
                .fromResource(R.drawable.icon_gcoding);
    }

    public Object getmData() {
        return mData;
    }

    public void setmData(Object mData) {
        this.mData = mData;
    }
}
