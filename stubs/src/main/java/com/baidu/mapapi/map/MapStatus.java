// Stand-in for the Baidu map SDK (native, not served): the map's camera (center point and zoom level).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Immutable camera state of a {@link BaiduMap}. Zoom is clamped to 4..21. */
public final class MapStatus {
    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;

    public final LatLng target;
    public final float zoom;

    // Set on statuses from a Builder that left a field out; an update then keeps the map's value.
    private final boolean targetUnset;
    private final boolean zoomUnset;

    MapStatus(LatLng target, float zoom) {
        this(target, zoom, false, false);
    }

    private MapStatus(LatLng target, float zoom, boolean targetUnset, boolean zoomUnset) {
        this.target = target;
        this.zoom = zoomUnset ? zoom : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        this.targetUnset = targetUnset;
        this.zoomUnset = zoomUnset;
    }

    /** This status laid over {@code base}: fields the builder left out come from base. */
    MapStatus over(MapStatus base) {
        return new MapStatus(targetUnset ? base.target : target, zoomUnset ? base.zoom : zoom);
    }

    @Override
    public String toString() {
        return "MapStatus(target=" + target + ", zoom=" + zoom + ")";
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            boolean zoomUnset = Float.isNaN(zoom);
            return new MapStatus(target, zoomUnset ? 0f : zoom, target == null, zoomUnset);
        }
    }
}
