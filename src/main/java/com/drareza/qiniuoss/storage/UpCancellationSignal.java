/*
 * Marker subtype of CancellationHandler that adds no members, so an implementation supplies only
 * isCancelled.
 */
package com.drareza.qiniuoss.storage;

import com.drareza.qiniuoss.http.CancellationHandler;

public interface UpCancellationSignal extends CancellationHandler {

}
