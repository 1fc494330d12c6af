/*
 * A review of an order, with text, images, a star rating and its author; reply holds nested
 * comments, and getTime formats addAt through CommonMethods.parseTime.
 */
package com.drareza.bdt.model.purchasing;

import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class CommentModel {

    public String commentId;
    public String orderId;
    public String content;
    public List<String> imageList;
    public long addAt;
    public AccountModel user;
    public float star;
    public List<CommentModel> reply;

    public String getTime() {
        return CommonMethods.parseTime(addAt);
    }
}
