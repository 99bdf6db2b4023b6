// Stand-in for the Baidu map SDK (native, not served): puts one marker per item on a BaiduMap and routes marker clicks to the item listener.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * No clustering: {@link #addItems} adds one marker per item (its position and
 * getBitmapDescriptor()) unless that item already has a marker on the map. Set it as the map's
 * marker-click listener and a click on an item's marker calls onClusterItemClick; clicks on other
 * markers return false. Map status changes are accepted and ignored.
 */
public class ClusterManager<T extends ClusterItem>
        implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final BaiduMap map;
    private final Map<T, Marker> markerOfItem = new IdentityHashMap<>();
    private final Map<Marker, T> itemOfMarker = new IdentityHashMap<>();
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> itemClickListener;

    public ClusterManager(Context context, BaiduMap map) {
        this.map = map;
    }

    public void addItems(Collection<T> items) {
        if (items == null) {
            return;
        }
        for (T item : new ArrayList<>(items)) {
            Marker existing = markerOfItem.get(item);
            if (existing != null && existing.isOnMap()) {
                continue;
            }
            if (existing != null) {
                itemOfMarker.remove(existing);
            }
            Marker marker = (Marker) map.addOverlay(new MarkerOptions()
                    .position(item.getPosition())
                    .icon(item.getBitmapDescriptor()));
            markerOfItem.put(item, marker);
            itemOfMarker.put(marker, item);
        }
    }

    /** Forgets every item and takes its marker off the map. */
    public void clearItems() {
        for (Marker m : itemOfMarker.keySet()) {
            m.remove();
        }
        markerOfItem.clear();
        itemOfMarker.clear();
    }

    /** The markers this manager has on the map now. */
    public List<Marker> getMarkers() {
        List<Marker> out = new ArrayList<>();
        for (Marker m : markerOfItem.values()) {
            if (m.isOnMap()) {
                out.add(m);
            }
        }
        return out;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = itemOfMarker.get(marker);
        if (item == null || itemClickListener == null) {
            return false;
        }
        return itemClickListener.onClusterItemClick(item);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
    }
}
