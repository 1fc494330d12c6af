/*
 * The lowest level of the address picker, with no child list; getCityName returns name for Chinese
 * and nameEng otherwise.
 */
package com.drareza.bdt.model.purchasing;

import com.base.library.utils.addressSelect.CityInterface;
import com.drareza.bdt.BDTApplication;

public class CountyModel implements CityInterface {
    public int areaCode;
    public int id;
    public int pid;
    public String name;
    public String nameEng;
    public String firstLetter;
    public String fullName;

    @Override
    public String getCityName() {
        return BDTApplication.getInstance().isZH() ? name : nameEng;
    }
}
