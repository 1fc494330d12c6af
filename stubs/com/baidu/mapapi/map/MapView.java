/*
 * Stand-in for Baidu Map's MapView (com.baidu.mapapi.map), a map renderer that cannot be had here:
 * a plain view with no map tiles. It fills a light background and draws each marker's icon where
 * it lies from the map centre at the map's zoom (Web Mercator scale, 256 px tiles).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final SparseArray<Bitmap> icons = new SparseArray<>();

    public MapView(Context context) {
        super(context);
        setBackgroundColor(0xffe8efe3);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xffe8efe3);
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map.center == null) return;
        double pixelsPerDegree = 256 * Math.pow(2, map.zoom) / 360;
        double centerY = mercatorY(map.center.latitude);
        List<MarkerOptions> markers = new ArrayList<>(map.markers);
        Collections.sort(markers, new Comparator<MarkerOptions>() {
            @Override
            public int compare(MarkerOptions a, MarkerOptions b) {
                return a.zIndex - b.zIndex;
            }
        });
        for (MarkerOptions marker : markers) {
            if (marker.position == null || marker.icon == null) continue;
            Bitmap icon = icon(marker.icon.resourceId);
            if (icon == null) continue;
            float x = (float) (getWidth() / 2.0 + (marker.position.longitude - map.center.longitude) * pixelsPerDegree);
            float y = (float) (getHeight() / 2.0 - (mercatorY(marker.position.latitude) - centerY) * pixelsPerDegree);
            canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
        }
    }

    /** Latitude on the Mercator axis, in degrees. */
    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + rad / 2)));
    }

    private Bitmap icon(int resourceId) {
        Bitmap bitmap = icons.get(resourceId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
            if (bitmap != null) icons.put(resourceId, bitmap);
        }
        return bitmap;
    }

    /**
     * The lifecycle calls do nothing here apart from onDestroy dropping the cached icons; Baidu's
     * MapView pauses, resumes and frees its map renderer in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        icons.clear();
    }
}
