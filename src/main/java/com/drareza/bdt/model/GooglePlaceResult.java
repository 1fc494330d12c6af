/*
 * Generic response wrapper that carries one result payload of type T together with its status
 * string.
 */
package com.drareza.bdt.model;

public class GooglePlaceResult<T> {

    public T result;
    public String status;
}
