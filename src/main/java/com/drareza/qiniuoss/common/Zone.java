/*
 * Represents an upload region by its upload host URL, with one predefined region.
 */
package com.drareza.qiniuoss.common;

/**
 * A storage region, known by its upload host.
 */
public final class Zone {
    /**
     * North China.
     */
    public static final Zone zone1 = new Zone("http://upload-z1.qiniup.com");

    /**
     * UploadManager posts uploads to this full URL.
     */
    public final String upHost;

    public Zone(String upHost) {
        this.upHost = upHost;
    }
}
