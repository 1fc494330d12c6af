/*
 * Lets callers poll whether work has been cancelled, and supplies an IOException subtype that can
 * carry cancellation through I/O code paths.
 */
package com.drareza.qiniuoss.http;

import java.io.IOException;

public interface CancellationHandler {

    boolean isCancelled();

    class CancellationException extends IOException {
    }
}
