/*
 * Holds immutable upload settings built through Builder, which starts from defaults. UploadManager
 * reads the timeouts and region when it builds its HTTP client and requests.
 */
package com.drareza.qiniuoss.storage;

import com.drareza.qiniuoss.common.Zone;

/**
 * Upload settings: chunk size and the size from which uploads are chunked (bytes), timeouts
 * (seconds) and the region.
 */
public final class Configuration {
    public final int chunkSize;
    public final int putThreshold;
    public final int connectTimeout;
    public final int responseTimeout;
    public final Zone zone;

    /**
     * Values are copied, so later changes to the builder do not affect a built Configuration.
     */
    private Configuration(Builder builder) {
        chunkSize = builder.chunkSize;
        putThreshold = builder.putThreshold;
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        zone = builder.zone;
    }

    public static class Builder {
        /**
         * 256 KB, which is 262144 bytes.
         */
        private int chunkSize = 256 * 1024;
        /**
         * 512 KB, which is 524288 bytes.
         */
        private int putThreshold = 512 * 1024;
        private int connectTimeout = 10;
        /**
         * In seconds. UploadManager applies connectTimeout to connecting and responseTimeout to
         * both reading and writing.
         */
        private int responseTimeout = 60;
        /**
         * The default region used unless zone is called.
         */
        private Zone zone = Zone.zone1;

        public Builder chunkSize(int size) {
            chunkSize = size;
            return this;
        }

        public Builder putThreshhold(int size) {
            putThreshold = size;
            return this;
        }

        public Builder connectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder responseTimeout(int timeout) {
            responseTimeout = timeout;
            return this;
        }

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
