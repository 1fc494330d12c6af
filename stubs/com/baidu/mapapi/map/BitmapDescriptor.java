/*
 * Stand-in for Baidu Map's BitmapDescriptor (com.baidu.mapapi.map; map renderer, not served): a
 * marker icon, here the drawable resource it is made from.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
