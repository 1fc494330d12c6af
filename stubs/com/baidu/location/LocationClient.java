/*
 * Stand-in for Baidu's LocationClient (com.baidu.location), a device location service that cannot
 * be had here. The fix comes from the Java system property bdt.location:
 *   "lat,lng" or "lat,lng,city,countryCode,country,district,street,streetNumber" (later fields optional),
 * e.g. -Dbdt.location=-36.8485,174.7633,Auckland,NZ,New Zealand.
 * With the property unset (or unreadable) every fix is a failed one (BDLocation.TypeCriteriaException),
 * as on a device that cannot locate. A fix reaches the listeners on the main thread after start()
 * and after each requestLocation() while started.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String PROPERTY = "bdt.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = currentFix();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /**
     * The option is ignored in this stub, so a scan interval or coordinate type has no effect,
     * whereas Baidu's client applies the option to the fixes that follow.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Each start delivers one fix only; Baidu's client, given a positive scan span, keeps locating
     * at that interval until stopped.
     */
    public void start() {
        if (started) return;
        started = true;
        handler.post(locate);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    /** Asks for one more fix now; only a started client answers. */
    public int requestLocation() {
        if (!started) return 1;
        handler.removeCallbacks(locate);
        handler.post(locate);
        return 0;
    }

    static BDLocation currentFix() {
        BDLocation location = new BDLocation();
        String setting = System.getProperty(PROPERTY);
        if (setting == null || setting.trim().isEmpty()) return location;
        String[] parts = setting.split(",", -1);
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            return new BDLocation();
        }
        location.setLocType(BDLocation.TypeGpsLocation);
        location.setAddress(part(parts, 4), part(parts, 3), part(parts, 2), part(parts, 5), part(parts, 6), part(parts, 7));
        return location;
    }

    private static String part(String[] parts, int index) {
        return index < parts.length && !parts[index].trim().isEmpty() ? parts[index].trim() : null;
    }
}
