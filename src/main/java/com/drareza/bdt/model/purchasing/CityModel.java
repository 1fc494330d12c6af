/*
 * The middle level of the address picker, holding a city's counties; getCityName returns name when
 * the app reports Chinese, otherwise nameEng.
 */
package com.drareza.bdt.model.purchasing;

import com.base.library.utils.addressSelect.CityInterface;
import com.drareza.bdt.BDTApplication;

import java.util.ArrayList;

public class CityModel implements CityInterface {

    public ArrayList<CountyModel> county;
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
