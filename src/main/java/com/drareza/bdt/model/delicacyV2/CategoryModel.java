/*
 * Holds one category's id, name, icon and its list of dishes as FoodModel.
 */
package com.drareza.bdt.model.delicacyV2;

import com.drareza.bdt.model.takeout.FoodModel;

import java.util.List;

public class CategoryModel {

    public String id;
    public String name;
    public String icon;
    public List<FoodModel> dishes;

}
