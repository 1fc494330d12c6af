package com.drareza.bdt;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.drareza.bdt";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "YingYongBao";
  public static final int VERSION_CODE = 58;
  public static final String VERSION_NAME = "2.2.0";
  // Fields from build type: release
  public static final String ENVIRONMENT = "https://api.shopapp.example";
  public static final String ENVIRONMENTV2 = "http://apiv2.shopapp.example";
}
