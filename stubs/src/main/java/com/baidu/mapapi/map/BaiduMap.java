// Stand-in for the Baidu map SDK (native, not served): map state (overlays, camera, location layer, info window, listeners).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map behind a {@link MapView}. It keeps its overlays, camera status, location layer, info
 * window and listeners, and draws only the markers' icons and the info window. Status updates apply at once (animate = set) and
 * notify the status-change listener (start, change, finish). User gestures are driven with the
 * {@code perform*} methods, which call the stored listeners.
 */
public class BaiduMap {
    /** Camera before any update: central Beijing at zoom 12. */
    private static final MapStatus DEFAULT_STATUS = new MapStatus(new LatLng(39.915119, 116.403963), 12f);

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        /** @return true when the click was consumed */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = DEFAULT_STATUS;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private InfoWindow infoWindow;

    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMapDoubleClickListener mapDoubleClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    // ---- overlays ----

    /** Adds the overlay the options describe (a {@link Marker} for MarkerOptions) and returns it. */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    void remove(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
        view.invalidate();
    }

    /** The overlays now on the map, oldest first (read-only). */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    // ---- info window ----

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.invalidate();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        view.invalidate();
    }

    /** The info window now shown, or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    // ---- camera ----

    public void setMapStatus(MapStatusUpdate update) {
        applyStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        applyStatus(update);
    }


    private void applyStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        MapStatus next = update.applyTo(status, view.getWidth(), view.getHeight());
        if (next.target == null) {
            next = new MapStatus(status.target, next.zoom);
        }
        OnMapStatusChangeListener l = statusChangeListener;
        if (l != null) {
            l.onMapStatusChangeStart(status);
        }
        status = next;
        view.invalidate();
        if (l != null) {
            l.onMapStatusChange(status);
            l.onMapStatusChangeFinish(status);
        }
    }

    // ---- location layer ----

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }


    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }


    /** Each marker's icon over its point and the info window above its point, around the camera target at its zoom. */
    void draw(Canvas canvas) {
        double k = 256 * Math.pow(2, status.zoom) / 360;   // pixels per degree of longitude, as MapStatusUpdateFactory scales
        for (Overlay o : overlays) {
            if (o instanceof Marker) drawAt(canvas, ((Marker) o).getIcon(), ((Marker) o).getPosition(), k, 0);
        }
        if (infoWindow != null) drawAt(canvas, infoWindow.getBitmapDescriptor(), infoWindow.getPosition(), k, infoWindow.getYOffset());
    }

    private void drawAt(Canvas canvas, BitmapDescriptor icon, LatLng point, double k, int yOffset) {
        Bitmap b = icon == null ? null : icon.getBitmap();
        if (b == null || point == null) return;
        float x = (float) (view.getWidth() / 2.0 + (point.longitude - status.target.longitude) * k);
        float y = (float) (view.getHeight() / 2.0 - (point.latitude - status.target.latitude) * 2 * k) + yOffset;
        canvas.drawBitmap(b, x - b.getWidth() / 2f, y - b.getHeight(), null);
    }

    // ---- listeners ----

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
        mapDoubleClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    // ---- driving gestures (stand-in only) ----

    /** A tap on empty map at {@code point}. */
    public void performMapClick(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }




    /**
     * A tap on a marker that is on this map and clickable.
     *
     * @return the listener's answer; false when nothing handled it
     */
    public boolean performMarkerClick(Marker marker) {
        if (marker == null || !marker.isClickable() || !overlays.contains(marker) || markerClickListener == null) {
            return false;
        }
        return markerClickListener.onMarkerClick(marker);
    }

    /** A tap on the shown info window. @return false when none is shown or it has no listener */
    public boolean performInfoWindowClick() {
        InfoWindow window = infoWindow;
        if (window == null || window.getListener() == null) {
            return false;
        }
        window.getListener().onInfoWindowClick();
        return true;
    }
}
