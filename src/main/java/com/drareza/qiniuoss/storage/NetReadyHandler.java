/*
 * Hook whose one method is named for waiting until the network is ready, and which takes and
 * returns nothing.
 */
package com.drareza.qiniuoss.storage;

public interface NetReadyHandler {
    void waitReady();
}
