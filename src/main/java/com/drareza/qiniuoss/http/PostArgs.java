/*
 * Mutable holder for a post request's payload: a file name and MIME type, the body as a byte array
 * or a File, and extra string parameters in a StringMap.
 */
package com.drareza.qiniuoss.http;

import com.drareza.qiniuoss.utils.StringMap;

import java.io.File;

public final class PostArgs {
    public String fileName;
    public String mimeType;
    public byte[] data;
    public StringMap params;

    public File file;
}
