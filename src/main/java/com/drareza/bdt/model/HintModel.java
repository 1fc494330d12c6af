/*
 * Serializable plain holder for a hint entry: title and content text, plus contact name, phone,
 * image and remark.
 */
package com.drareza.bdt.model;

import java.io.Serializable;

public class HintModel implements Serializable {


    public String id;
    public String title;
    public String content;
    public String phone;
    public String name;
    public String image;
    public String remark;


}
