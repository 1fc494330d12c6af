/*
 * Callback that reports progress as an int amount done out of an int total.
 */
package com.drareza.qiniuoss.http;

public interface ProgressHandler {
    void onProgress(int progress, int total);
}
