/*
 * Single-method hook that maps one URL string to another, so callers can rewrite request
 * addresses.
 */
package com.drareza.qiniuoss.http;

public interface UrlConverter {
    String convert(String url);
}
