package com.drareza.qiniuoss.utils;

/**
 * String-keyed parameters of a multipart post (PostArgs.params).
 */
public final class StringMap {
}
