/*
 * Stand-in for Baidu Map's BitmapDescriptorFactory (com.baidu.mapapi.map; map renderer, not
 * served): marker icons from drawable resources.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
