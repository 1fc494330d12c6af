package com.drareza.bdt.model.purchasing;

import com.base.library.utils.addressSelect.CityInterface;
import com.drareza.bdt.BDTApplication;

import java.util.ArrayList;

/**
 * Top level of the area tree: an area holds cities, and each city holds counties.
 */
public class AreaModel implements CityInterface {

    public ArrayList<CityModel> city;
    public int areaCode;
    public int id;
    public int pid;
    public String name;
    public String nameEng;
    public String firstLetter;
    public String fullName;

    @Override
    public String getCityName() {
        // Shows the Chinese name when the app language is Chinese, otherwise the English name.
        return BDTApplication.getInstance().isZH() ? name : nameEng;
    }
}
