/*
 * Resolves a domain name to IP address strings through InetAddress.getAllByName. getAddresses does
 * the lookup, getAddress takes its first entry, and getAddressesString joins all of them into one
 * string.
 */
package com.drareza.qiniuoss.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class Dns {

    //get a host address
    public static String getAddress(String domain) {
        // getAddresses returns an empty array when resolution fails, so this method returns null
        // for a name that does not resolve and the first address otherwise.
        String[] hostAddress = getAddresses(domain);
        if (hostAddress == null || hostAddress.length == 0) {
            return null;
        }
        return hostAddress[0];
    }

    public static String[] getAddresses(String domain) {
        InetAddress[] addresses;
        try {
            // On UnknownHostException the stack trace is printed and an empty array is returned
            // instead of null.
            addresses = InetAddress.getAllByName(domain);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return new String[0];
        }
        String[] hostAddresses = new String[addresses.length];

        // Copies each address's textual form in resolution order, so index 0 here is the value
        // getAddress returns.
        for (int i = 0; i < hostAddresses.length; i++) {
            hostAddresses[i] = addresses[i].getHostAddress();
        }
        return hostAddresses;
    }

    public static String getAddressesString(String domain) {

        return StringUtils.join(getAddresses(domain), ";");
    }
}
