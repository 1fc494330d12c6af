/*
 * Pairs an order payload of any type T with a Constant.MessageType and implements Serializable.
 */
package com.drareza.bdt.model.commonV2;

import com.drareza.bdt.model.Constant;

import java.io.Serializable;

/**
 * description:订单消息封装类
 */
public class OrderWrapper<T> implements Serializable{
    public Constant.MessageType type ;
    public T order ;
}
