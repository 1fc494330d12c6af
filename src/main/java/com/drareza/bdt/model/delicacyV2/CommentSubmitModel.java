/*
 * Collects the fields of a comment to be submitted, including a list of uploaded images.
 */
package com.drareza.bdt.model.delicacyV2;

import com.drareza.bdt.model.Constant;
import com.drareza.bdt.oss.QiNiuModel;

import java.util.ArrayList;
import java.util.List;

public class CommentSubmitModel {

    public String shopID;
    public Long PID;
    public float star;
    public String content;
    public boolean isAnonymity;
    public Constant.CommentType type;
    public String orderId;
    public List<QiNiuModel> images;

    /**
     * Starts with an empty image list so uploads can be added without a null check.
     */
    public CommentSubmitModel() {
        images = new ArrayList<>();
    }

}
