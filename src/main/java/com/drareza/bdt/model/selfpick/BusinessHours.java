/*
 * Holds one day label together with the list of Period spans that belong to that day.
 */
package com.drareza.bdt.model.selfpick;

import com.drareza.bdt.model.Period;

import java.io.Serializable;
import java.util.List;

public class BusinessHours implements Serializable {

    public String day;
    public List<Period> periodList;

}
