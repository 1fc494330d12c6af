/*
 * Describes an upload result as a status code plus optional error text. Locally detected failures
 * use negative codes in place of an HTTP status.
 */
package com.drareza.qiniuoss.http;

/**
 * Outcome of an upload request: the HTTP status (negative for a failure before any answer) and
 * the error text, if any.
 */
public final class ResponseInfo {
    /**
     * Set when the request fails or the body cannot be read, with the exception message as the
     * error.
     */
    public static final int NetworkError = -1;
    /**
     * Set when put is called with a null or empty token, before any request is made.
     */
    public static final int InvalidToken = -5;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        // Both checks are needed: a 200 reply whose JSON carries an "error" field is not OK, and
        // neither is a 201 with no error.
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
