/*
 * Generic response wrapper whose results field holds the payload of type T, next to a status
 * string.
 */
package com.drareza.bdt.model;

public class GooglePlaceResults<T> {
    public T results;
    public String status;
}
