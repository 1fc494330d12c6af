/*
 * Pairs a list of image strings with an index into that list.
 */
package com.drareza.bdt.model.delicacyV2;

import java.util.List;

/**
 * 商品大图图片浏览
 */
public class GoodsImagesModel {

    public List<String> images;
    public int index;

}
