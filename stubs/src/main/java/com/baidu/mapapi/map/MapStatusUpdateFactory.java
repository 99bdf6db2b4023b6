// Stand-in for the Baidu map SDK (native, not served): builds camera updates (new status, pan, fit bounds).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    /** Width in pixels of the whole world at zoom 0 in the stand-in's web-Mercator-like scale. */
    private static final double WORLD_PX_AT_ZOOM_0 = 256.0;

    private MapStatusUpdateFactory() {
    }

    /** Sets the given status; fields its builder left out keep the map's current values. */
    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate(new MapStatusUpdate.Change() {
            @Override
            public MapStatus apply(MapStatus current, int width, int height) {
                return status.over(current);
            }
        });
    }

    /** Pans to the point, keeping the zoom. */
    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate(new MapStatusUpdate.Change() {
            @Override
            public MapStatus apply(MapStatus current, int width, int height) {
                return new MapStatus(target, current.zoom);
            }
        });
    }

    /**
     * Centers on the bounds and picks the largest zoom at which they fit into width x height
     * pixels. With a zero size (view not laid out) or a single point the zoom is kept.
     */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height) {
        return new MapStatusUpdate(new MapStatusUpdate.Change() {
            @Override
            public MapStatus apply(MapStatus current, int w, int h) {
                float zoom = current.zoom;
                double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
                double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
                if (width > 0 && height > 0 && (lngSpan > 0 || latSpan > 0)) {
                    double zx = lngSpan > 0 ? log2(width * 360.0 / (WORLD_PX_AT_ZOOM_0 * lngSpan)) : MapStatus.MAX_ZOOM;
                    double zy = latSpan > 0 ? log2(height * 180.0 / (WORLD_PX_AT_ZOOM_0 * latSpan)) : MapStatus.MAX_ZOOM;
                    zoom = (float) Math.floor(Math.min(zx, zy));
                }
                return new MapStatus(bounds.getCenter(), zoom);
            }
        });
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
