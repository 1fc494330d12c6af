/*
 * Stand-in for Baidu Map's MapStatusUpdate (com.baidu.mapapi.map; map renderer, not served): a new
 * map centre and zoom level.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
