/*
 * Callback interface handing one String code to the implementer.
 */
package com.drareza.bdt.utils;

public interface OnSmsCatchListener<T> {
    void onSmsCatch(String code);
}
