/*
 * Update notice parsed with Gson: the JSON keys isUpdate, title and body fill isForceUpdate, name
 * and updateContent, and version accepts either a version or a ver key.
 */
package com.drareza.bdt.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * APK版本信息
 */
public class ApkVersionModel implements Serializable {
    @SerializedName("isUpdate")
    public boolean isForceUpdate;


    @SerializedName(value = "version", alternate = {"ver"})
    public int     version;
    @SerializedName("title")
    public String  name;
    @SerializedName("body")
    public String  updateContent;
    public String  url;
    @SerializedName("isAlert")
    public boolean isAlert;
}
