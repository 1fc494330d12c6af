/*
 * Byte-array store addressed by string keys, with get, set and delete operations.
 */
package com.drareza.qiniuoss.storage;

public interface Recorder {
    byte[] get(String key);

    void set(String key, byte[] v);

    void del(String key);
}
