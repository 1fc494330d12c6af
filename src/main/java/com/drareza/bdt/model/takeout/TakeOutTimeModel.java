/*
 * Pairs a list of Period entries with a time string and holds data only.
 */
package com.drareza.bdt.model.takeout;

import com.drareza.bdt.model.Period;

import java.util.List;

public class TakeOutTimeModel {

    public List<Period> periods ;
    public String time;
}
