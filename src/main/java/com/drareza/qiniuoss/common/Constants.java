/*
 * Holds shared string constants: a version label and the charset name used for text encoding.
 */
package com.drareza.qiniuoss.common;

public final class Constants {

    public static final String VERSION = "7.3.0";

    public static final String UTF_8 = "utf-8";
}
