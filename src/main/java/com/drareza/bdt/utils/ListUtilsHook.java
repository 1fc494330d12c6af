/*
 * Single-method predicate: implementations decide whether a value passes.
 */
package com.drareza.bdt.utils;

public interface ListUtilsHook<T> {
    boolean filter(T param);
}
