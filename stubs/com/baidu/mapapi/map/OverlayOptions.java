/*
 * Stand-in for Baidu Map's OverlayOptions (com.baidu.mapapi.map; map renderer, not served): the
 * description of something drawn on the map.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
