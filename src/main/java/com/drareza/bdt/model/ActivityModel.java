/*
 * Describes a promotional activity and formats its time window; startTime and endTime are Unix
 * seconds and are multiplied by 1000 before use as milliseconds.
 */
package com.drareza.bdt.model;

import com.base.library.utils.DateUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActivityModel implements Serializable {

    public String        id;
    public String        name;
    public String        banner;
    public Constant.ActivityType type;
    public String        link;
    public GoodsModel    goods;
    public int        joinedNum;
    public int        limitNum;
    // 时间戳单位为秒
    public long        startTime;
    public long        endTime;

    public String getTimeDiffer() {
        long curTime = System.currentTimeMillis();
        // Measures from now to the end time, so the result depends on the device clock.
        return DateUtils.getDiffer(curTime, endTime * 1000);
    }

    public String getTimeSpan() {
        // Formatted in the device's default time zone; in UTC, startTime 0 and endTime 3600 give
        // "1970-01-01 00:00 ~ 1970-01-01 01:00".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String startTime_ = sdf.format(new Date(startTime * 1000L));
        String endTime_ = sdf.format(new Date(endTime * 1000L));
        StringBuilder builder = new StringBuilder();
        builder.append(startTime_).append(" ~ ").append(endTime_);

        return builder.toString();
    }


}
