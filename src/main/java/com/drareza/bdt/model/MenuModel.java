/*
 * One menu entry with a name, an image, a ServiceType code and a sort value; toString shows only
 * the name.
 */
package com.drareza.bdt.model;

public class MenuModel {

    public String id;
    public String name;
    public String image;
    public Constant.ServiceType code;
    public int sort;

    @Override
    public String toString() {
        return "MenuModel{" +
                "name='" + name + '\'' +
                '}';
    }
}
