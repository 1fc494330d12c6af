/*
 * Stand-in for Umeng Social's SHARE_MEDIA (com.umeng.socialize; sign-in service, not served): the
 * platforms the app signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only WEIXIN exists here; Umeng's enum lists many platforms, such as QQ and SINA.
     */
    WEIXIN
}
