/*
 * Holds title, content, link and thumbnail for sharing. Each shorter constructor sets a leading
 * subset of these, in that order, and leaves the rest null. toString prints the thumbnail under
 * the label cover.
 */
package com.drareza.bdt.model.common;

/**
 *
 * 分享类
 */
public class ShareModel {
    public String title;
    public String content;
    public String linkUrl;
    public String thumbnail;

    public ShareModel(String title, String content, String linkUrl, String thumbnail) {
        this.title = title;
        this.content = content;
        this.linkUrl = linkUrl;
        this.thumbnail = thumbnail;
    }

    public ShareModel(String title, String content, String linkUrl) {
        this.title = title;
        this.content = content;
        this.linkUrl = linkUrl;
    }

    public ShareModel(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public ShareModel(String title) {
        this.title = title;
    }

    public ShareModel() {
    }

    @Override
    public String toString() {
        return "ShareModel{" +
            "title='" + title + '\'' +
            ", content='" + content + '\'' +
            ", linkUrl='" + linkUrl + '\'' +
            ", cover='" + thumbnail + '\'' +
            '}';
    }
}
