/*
 * Holds the string constants of the first-generation API, grouped in nested classes.
 */
package com.drareza.bdt.api;

/**
 * Constants of the first-generation API.
 */
public class APIs {

    /**
     * Key prefixes (folders) of files uploaded to the object storage.
     */
    public static final class OSSDir {
        public static final String idCard = "idCard";
        public static final String feedback = "feedback";
    }
}
