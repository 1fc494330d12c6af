/*
 * Models one product spec group and its list of spec values as plain fields that are filled by
 * deserialization.
 */
package com.drareza.bdt.model.localpurchase;

import java.util.List;

public class GoodsSpecModel {

    public int id;
    public int shopId;
    public int baseTypeId;
    public String name;
    public String remark;
    public int sort;
    public List<GoodsSpecValueModel> goodsSpecValueList;

    public static class GoodsSpecValueModel {

        public int id;
        public int goodsSpecId;
        public String name;
        public String remark;
        public int sort;
    }
}
