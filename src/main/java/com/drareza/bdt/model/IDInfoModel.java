/*
 * Holds identity data: number, name and address, plus the faceUrl and backUrl image links.
 */
package com.drareza.bdt.model;

public class IDInfoModel {
    public String id;
    public String backUrl;
    public String faceUrl;
    public String num;
    public String name;
    public String address;


}
