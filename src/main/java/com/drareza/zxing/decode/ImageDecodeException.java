/*
 * Checked exception with a single message-only constructor, used for image decode failures.
 */
package com.drareza.zxing.decode;

public class ImageDecodeException extends Exception {
    public ImageDecodeException(String detailMessage) {
        super(detailMessage);
    }
}
