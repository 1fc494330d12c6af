/*
 * Describes one product as received, with its SKUs, spec groups and image list. It also supplies
 * two data-binding adapters that load an image URL into a SimpleDraweeView through
 * CommonMethods.loadImage.
 */
package com.drareza.bdt.model.localpurchase;

import android.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.utils.CommonMethods;

import java.io.Serializable;
import java.util.List;

public class GoodsModel implements Serializable {

    public String id;
    public String shopId;
    public String supplierId;
    public String goodsTypeId;
    public String baseTypeId;
    public String mallSaleChannelId;
    public String name;
    public String remark;
    public String desc;
    public String status;
    public int ver;
    public Long updateAt;
    public String sellNum;
    public String isDiscount;
    public String isSellOut;
    public String priceRange;
    public List<String> imageList;
    public List<SKUModel> skuList;
    public List<GoodsSpecModel> goodsSpecList;


    /**
     * Passes the URL through unchanged, unlike goodsSmallImage.
     */
    @BindingAdapter("goodsImage")
    public static void getGoodsImage(SimpleDraweeView iv, String imageUrl) {
        CommonMethods.loadImage(iv, imageUrl, 200);
    }

    /**
     * The URL gets a suffix before loading; a null imageUrl still becomes the non-null text
     * "null_400x400", because string concatenation renders null as "null".
     */
    @BindingAdapter("goodsSmallImage")
    public static void getGoodsSmallImage(SimpleDraweeView iv, String imageUrl) {
        CommonMethods.loadImage(iv, imageUrl + "_400x400", 200);
    }
}
