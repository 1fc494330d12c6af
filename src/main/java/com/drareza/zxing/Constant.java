/*
 * Holds the extra name used to pass a scan mode, three int mode values named for all codes, QR
 * codes only and barcodes only, and a path fragment.
 */
package com.drareza.zxing;

public class Constant {
    /**
     * 调用二维码方式
     */
    public static final String REQUEST_SCAN_MODE = "ScanMode";
    /**
     * The all-mode value equals the other two combined: 0x0200 | 0x0100 = 0x0300.
     */
    public static final int REQUEST_SCAN_MODE_ALL_MODE = 0x0300;
    public static final int REQUEST_SCAN_MODE_QRCODE_MODE = 0x0200;
    public static final int REQUEST_SCAN_MODE_BARCODE_MODE = 0x0100;


    public static final String PLG = "/PLG/";
}
