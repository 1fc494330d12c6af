/*
 * Serializable data holder for one published service entry, filled from JSON through Gson. The
 * @SerializedName annotations map JSON keys such as keyID, desc and pictureList onto plainer field
 * names. The getters turn the raw timestamp and picture list into display values.
 */
package com.drareza.bdt.model.service;

import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.utils.CommonMethods;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ServiceContentModel implements Serializable
{

    @SerializedName("keyID")
    public String id;
    public String title;
    @SerializedName("desc")
    public String content;
    @SerializedName("linkName")
    public String name;
    @SerializedName("linkPhone")
    public String phone;
    @SerializedName("linkEmail")
    public String email;
    @SerializedName("websiteUrl")
    public String website;
    public String pubAccountID;
    public String categoryID;
    public String categoryName;
    public long pubTimePoint;
    public boolean isEnable;
    public String cityNameEng;
    @SerializedName("pictureList")
    public List<String> images;

    /**
     * Formatting of the timestamp is left entirely to CommonMethods.parseTime.
     */
    public String getDate()
    {
        return CommonMethods.parseTime(pubTimePoint);
    }

    public String getTime()
    {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",Locale.getDefault());
        // pubTimePoint is treated as seconds, so it is multiplied by 1000 to get the milliseconds
        // Date expects. The product is long arithmetic because pubTimePoint is a long.
        return format.format(new Date(pubTimePoint * 1000));
    }

    public String getThumbnail()
    {
        // Returns the first picture URL, or an empty string when the list is null or empty, so
        // callers never receive null.
        return images != null && images.size() > 0 ? images.get(0) : "";
    }
}
