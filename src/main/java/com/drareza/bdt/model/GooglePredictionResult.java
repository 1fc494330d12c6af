/*
 * Generic response wrapper that pairs a predictions payload of type T with a status string.
 */
package com.drareza.bdt.model;

public class GooglePredictionResult<T> {

    public T predictions;
    public String status;
}
