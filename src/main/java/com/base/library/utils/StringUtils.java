/*
 * Standalone text helpers: an MD5 hex digest, whole-string regular expression and email checks, a
 * barcode prefix check, and reading a file into a single Base64 string.
 */
package com.base.library.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * String helpers: hashing, patterns and file encoding.
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of the text.
     */
    public static String toMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two hex digits. Masking with 0xff turns negative bytes into 0
                // to 255, so -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            // Java requires every platform to provide MD5 and UTF-8, so these exceptions are
            // rethrown unchecked instead of being passed on to callers.
            throw new IllegalStateException(e);
        }
    }

    /**
     * True when the whole text matches the regular expression.
     */
    public static boolean regex(String text, String regex) {
        // The pattern is compiled on every call. matches requires the whole text to fit, not just
        // part of it, and null text gives false.
        return text != null && Pattern.compile(regex).matcher(text).matches();
    }

    public static boolean isEMail(String text) {
        // Surrounding spaces are ignored, and the domain needs a dot followed by at least two
        // letters.
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    /**
     * True for an EAN-13 code with a China GS1 prefix (690-699).
     */
    public static boolean isChineseBarcode(String barcode) {
        // Exactly 13 digits starting with 69; no check digit is verified.
        return barcode != null && barcode.matches("69\\d{11}");
    }

    /**
     * The file's bytes as Base64 without line breaks, or null when it cannot be read.
     */
    public static String encodeBase64File(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The file is read in 8 KB chunks into memory and then encoded in a single step.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // NO_WRAP leaves out the line breaks that Base64.DEFAULT would insert every 76
            // characters.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
