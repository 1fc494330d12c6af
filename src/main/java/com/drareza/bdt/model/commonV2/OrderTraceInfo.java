/*
 * Holds an order's tracking data: an AccountModel in goer plus a list of Info entries, each
 * carrying an id, order id, status, content and a long addAt value.
 */
package com.drareza.bdt.model.commonV2;

import com.drareza.bdt.model.AccountModel;

import java.util.List;

/**
 * description:订单追踪
 */
public class OrderTraceInfo {
    public AccountModel goer ;
    public List<Info> traces ;

    public class Info{
        public Integer id ;
        public String orderId ;
        public String status ;
        public long addAt ;
        public String content ;
    }
}
