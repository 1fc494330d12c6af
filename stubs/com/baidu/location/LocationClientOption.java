/*
 * Stand-in for Baidu's LocationClientOption (com.baidu.location; a device location service, not
 * served): how a LocationClient locates. The stand-in's fixes always carry the address parts that
 * its setting gives, so the option changes nothing.
 */
package com.baidu.location;

public class LocationClientOption {

    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
