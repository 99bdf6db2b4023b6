// Stand-in for the Baidu map SDK (native, not served): a change to apply to the map's camera.
package com.baidu.mapapi.map;

/** Made by {@link MapStatusUpdateFactory}; applied by BaiduMap.setMapStatus/animateMapStatus. */
public final class MapStatusUpdate {
    interface Change {
        /** @param width,height the map view's size in pixels (0 before layout) */
        MapStatus apply(MapStatus current, int width, int height);
    }

    private final Change change;

    MapStatusUpdate(Change change) {
        this.change = change;
    }

    MapStatus applyTo(MapStatus current, int width, int height) {
        return change.apply(current, width, height);
    }
}
