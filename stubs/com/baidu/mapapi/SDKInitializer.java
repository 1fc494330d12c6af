/*
 * Stand-in for Baidu Map's SDKInitializer (com.baidu.mapapi; a map renderer, not served): the
 * stand-in map needs no set-up.
 */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
