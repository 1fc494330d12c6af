/*
 * Plain holder pairing a numeric sex code with its display name.
 */
package com.base.library.model;

public class SexModel {
    public int sexCode;
    public String sexName;
}
