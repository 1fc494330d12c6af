/*
 * Holds the courier details of an order and its tracking trail, as returned by
 * OrderModel.orderExpress.
 */
package com.drareza.bdt.model.purchasing;

import java.util.List;

public class OrderExpressModel {


    /**
     * id : 1283927
     * expressName : 顺丰速运
     * shopId : 1277443
     */

    public String id;
    public String expressNo;
    public String expressName;
    public String shopId;
    /**
     * dateTime : 2017-09-18 11:57:32
     * place : 【长沙市】 快件正离开【长沙乌山国际中心】，发往【长沙黄花分拨中心】
     * info : 【快件离开长沙乌山国际中心，发往 长沙黄花分拨中心】
     */

    public List<expressInfoModel> expressInfoList;

    /**
     * One tracking entry; all three parts are kept as the raw strings received.
     */
    public static class expressInfoModel {
        public String dateTime;
        public String place;
        public String info;
    }
}
