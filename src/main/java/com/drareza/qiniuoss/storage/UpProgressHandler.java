/*
 * Callback that reports progress for a key as a double percentage.
 */
package com.drareza.qiniuoss.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
