/*
 * Plain data holder for a take-out category with an id, name, icon and an int order value.
 */
package com.drareza.bdt.model.takeout;

public class CategoryModel {
    public String id;
    public String name;
    public String icon;
    public int order;
}
