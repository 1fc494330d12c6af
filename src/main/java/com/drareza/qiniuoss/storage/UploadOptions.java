package com.drareza.qiniuoss.storage;

/**
 * Per-upload options; a null UploadOptions uploads with the defaults.
 */
public final class UploadOptions {
}
