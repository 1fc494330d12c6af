/*
 * News item with a title, source, content or link, and images read from the JSON key imageList.
 * Its type is either T_LINK or T_TEXT.
 */
package com.drareza.bdt.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsModel implements Serializable {



    public long addAt;
    public String content;
    public String id;
    @SerializedName("imageList")
    public List<String> images;
    public String link;
    public String source;
    public String title;
    public NewsType type;


    public enum NewsType {
        T_LINK,
        T_TEXT

    }
}
