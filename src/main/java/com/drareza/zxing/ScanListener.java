/*
 * Callback pair for a scan: a ZXing Result with an accompanying Bundle on success, or the
 * Exception on failure.
 */
package com.drareza.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

public interface ScanListener {

    void scanResult(Result result, Bundle bundle);

    void scanError(Exception e);
}
