/*
 * Holds what the storage server returns for one uploaded file: its server name, bucket, original
 * name and image metadata such as size, exposure, GPS and device, all as strings. QiNiuUploaderV2
 * fills it by passing the upload response JSON to Gson, which matches JSON keys to these public
 * field names. toString shows only serverName and originalName.
 */
package com.drareza.bdt.oss;

import java.io.Serializable;

public class QiNiuModel implements Serializable {

    public QiNiuModel(String serverName) {
        this.serverName = serverName;
    }

    public QiNiuModel() {
    }

    public String serverName;
    public String serverBucket;
    public String originalName;

    public String fileExt;
    public String fileType;
    public String height;
    public String width;
    public String flash;
    public String exposure;
    public String shutterSpeed;
    public String aperture;
    public String focalLength;
    public String colorSpace;
    public String xResolution;
    public String yResolution;
    public String orientation;
    public String sensingMethod;
    public String whiteBalance;
    public String iso;
    public String gps;
    public String imageAt;
    public String equip;
    public String agent;
    public String meteringMode;
    public String imageAve;
    public String brightness;


    @Override
    public String toString() {
        return "QiNiuModel{" +
                "serverName='" + serverName + '\'' +
                ", originalName='" + originalName + '\'' +
                '}';
    }
}
