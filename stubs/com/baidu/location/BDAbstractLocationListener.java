/*
 * Stand-in for Baidu's BDAbstractLocationListener (com.baidu.location; a device location service,
 * not served): receives the fixes of a LocationClient.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
