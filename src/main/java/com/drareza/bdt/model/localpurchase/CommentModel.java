/*
 * Carries one comment on an order, with its star rating, author, images and replies.
 */
package com.drareza.bdt.model.localpurchase;

import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class CommentModel {

    public long addAt;
    public String content;
    public float star;
    public AccountModel user;
    public String userId;
    public String commentId;
    public String orderId;
    public List<String> imagesList;
    /**
     * Replies reuse this same type, so a comment thread can nest to any depth.
     */
    public List<CommentModel> reply;

    public String getTime() {
        return CommonMethods.parseTime(addAt);
    }
}
