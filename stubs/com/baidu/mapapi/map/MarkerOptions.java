/*
 * Stand-in for Baidu Map's MarkerOptions (com.baidu.mapapi.map; map renderer, not served): a marker
 * at a position with an icon, or with frames of which the stand-in map shows the first.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public final class MarkerOptions extends OverlayOptions {
    public enum MarkerAnimateType {
        none, drop, grow, jump
    }

    LatLng position;
    BitmapDescriptor icon;
    int zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
        if (icons != null && !icons.isEmpty()) this.icon = icons.get(0);
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /** Frame interval of an animated marker; the stand-in map does not animate. */
    public MarkerOptions period(int period) {
        return this;
    }

    /**
     * The type is ignored, so markers appear without the drop, grow or jump animation that Baidu's
     * map plays.
     */
    public MarkerOptions animateType(MarkerAnimateType type) {
        return this;
    }
}
