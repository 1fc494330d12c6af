/*
 * Generic message with a target payload of type T, a MessageType and text fields; getDate formats
 * addTime for display.
 */
package com.drareza.bdt.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MessageModel<T> {



    public long addTime;
    public String content;
    public String id;
    public String image;
    public T target;
    public String title;
    public Constant.MessageType type;

    public String getDate() {
        String result = "";
        // addTime goes to Date as milliseconds without scaling, unlike OrderModel's seconds
        // fields. The pattern is "yyyy-MM-dd HH:mm" in the default locale, and any failure is
        // printed and leaves an empty string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try {
            Date date = new Date(addTime);
            result = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
