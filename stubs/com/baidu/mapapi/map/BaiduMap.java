/*
 * Stand-in for Baidu Map's BaiduMap (com.baidu.mapapi.map; map renderer, not served): the markers
 * and the centre and zoom of a MapView, which redraws when they change.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class BaiduMap {
    private final MapView mapView;
    final List<MarkerOptions> markers = new ArrayList<>();
    LatLng center;
    float zoom = 12;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void addOverlay(OverlayOptions options) {
        // Only markers are kept and other overlay kinds are dropped; unlike Baidu's addOverlay, no
        // Overlay handle is returned.
        if (options instanceof MarkerOptions) markers.add((MarkerOptions) options);
        mapView.invalidate();
    }

    public void addOverlays(List<OverlayOptions> options) {
        for (OverlayOptions option : options) addOverlay(option);
    }

    /** Moves at once; the stand-in map does not animate. */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        center = update.target;
        zoom = update.zoom;
        mapView.invalidate();
    }
}
