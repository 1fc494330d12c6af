/*
 * Holds the app ID used to create the WeChat API.
 */
package com.drareza.bdt.wxapi;

public class WxApi {
    public static String AppID = "YOUR_WECHAT_APP_ID";
}
