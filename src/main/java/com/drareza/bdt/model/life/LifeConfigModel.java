/*
 * Groups the option lists for the rent, resale and hire post forms: each section pairs
 * LifeMenuModel type menus with DictModel choice lists such as roomType, oldDegree, salaryType and
 * experience.
 */
package com.drareza.bdt.model.life;

import com.drareza.bdt.model.DictModel;

import java.util.List;

public class LifeConfigModel {

    public RentConfigModel rent;
    public ResaleConfigModel resale;
    public HireConfigModel hire;


    public static class ResaleConfigModel {
        public List<LifeMenuModel> resaleType;

        public List<DictModel> oldDegree;
    }

    public static class RentConfigModel {
        public List<LifeMenuModel> rentType;

        public List<DictModel> roomType;
    }

    public static class HireConfigModel {

        public List<LifeMenuModel> positionType;

        public List<DictModel> workProperty;
        public List<DictModel> salaryType;
        public List<DictModel> experience;
    }
}
