/*
 * Plain id and name pair for an area, both strings.
 */
package com.drareza.bdt.model.common.v2;

public class AreaModel {

    public String id;
    public String name;
}
