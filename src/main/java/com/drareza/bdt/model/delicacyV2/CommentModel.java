/*
 * Holds one comment with its author, rating, images and replies, and formats addTime for display.
 */
package com.drareza.bdt.model.delicacyV2;

import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class CommentModel {

    public long addTime;
    public String content;
    public float star;
    public AccountModel user;

    public List<String> images;

    /**
     * Replies use the same type, so a thread can nest to any depth.
     */
    public List<CommentModel> reply;

    public boolean isEditor;

    public String getTime() {
        return CommonMethods.parseTime(this.addTime);
    }

}
