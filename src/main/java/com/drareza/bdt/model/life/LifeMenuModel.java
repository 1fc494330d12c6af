/*
 * Describes one entry of a post-type menu, with an id, name, PostType, image URL and nested child
 * entries, so menus form a tree; it also supplies a data binding adapter for loading the image.
 */
package com.drareza.bdt.model.life;

import android.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.utils.CommonMethods;

import java.io.Serializable;
import java.util.List;

public class LifeMenuModel implements Serializable {

    public String id;
    public String name;
    public Constant.PostType type;
    public String image;
    /**
     * The JSON key subTypeList fills children, so each sub-type list is read recursively as the
     * same model.
     */
    @SerializedName("subTypeList")
    public List<LifeMenuModel> children;

    @BindingAdapter("image")
    public static void getImage(SimpleDraweeView iv, String imageUrl){
        CommonMethods.loadImage(iv, imageUrl, 200);
    }

    @Override
    public String toString() {
        return "LifeMenuModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", image='" + image + '\'' +
                ", children=" + children +
                '}';
    }
}
