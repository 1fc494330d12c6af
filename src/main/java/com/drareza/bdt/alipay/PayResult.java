/*
 * Splits a raw payment result on semicolons and keeps the text inside the braces of the status and
 * result parts; other parts are ignored.
 */
package com.drareza.bdt.alipay;

import android.text.TextUtils;

/**
 * The result string of Alipay's PayTask.pay, "resultStatus={9000};result={...};memo={...}",
 * split into its parts. Status "9000" means paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // Checked before result because resultStatus also starts with result.
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            }
        }
    }

    private static String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        // The last closing brace ends the value, so a value with braces inside stays whole:
        // result={a{b}} gives a{b}. A missing brace gives empty text.
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus == null ? "" : resultStatus;
    }

    public String getResult() {
        return result;
    }
}
