/*
 * Typed holder of one API answer: its status code, message and payload of type T, read only
 * through getters.
 */
package com.base.library.model;

/**
 * Envelope of every API answer: {"code":200,"msg":"...","data":...}. Code 200 means success;
 * callers also test 204 and 400.
 */
public class HttpResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
