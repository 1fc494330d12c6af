/*
 * Holds app configuration parsed from JSON: city lists, a pay type list for each business line,
 * links, exchange rate, study defaults and sale channels. rate and studyConfig are built along
 * with the object, so they are non-null unless the parsed data replaces them with null.
 */
package com.drareza.bdt.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;

public class ConfigModel {

    public static class Channel{
        public String id;
        public String name;
        public String nameEng;
    }

    public static class MallSaleChannel{
        /**
         * Reads the channels from the nz_Local and nz_cn JSON keys.
         */
        @SerializedName("nz_Local")
        public Channel nzLocal;
        @SerializedName("nz_cn")
        public Channel nzCN;
    }

    public static class StudyConfig{
        public String defaultSchoolId;
        public String defaultStoreId;
        public int storeCount;
        public int schoolCount;

    }

    public static class LinkModel {
        public String dpsProtocol;
        public String logistics;
        public String register;

        private String applyForStore;
        private String reportErrorToStore;

        public String addressGuide;//到店地址导引地址。


        /**
         * An empty or missing value falls back to a fixed built-in address; getReportErrorToStore
         * follows the same rule.
         */
        public String getApplyForStore() {
            return TextUtils.isEmpty(applyForStore) ? "http://mobile.shopapp.example/static/settled.html" : applyForStore;
        }

        public String getReportErrorToStore() {
            return TextUtils.isEmpty(reportErrorToStore) ? "http://bdtmobile.shopapp.example/store/error.html" : reportErrorToStore;
        }

        public String getGoYougo() {
            return "https://m.shopapp.example/pages/yougo/register_yougo.html";
        }

        /**
         * Returns "" when no guide is set; otherwise it appends the current language as a lang
         * query parameter, so a base of /guide becomes /guide?lang= followed by the language code.
         */
        public String getAddressGuide() {
            return TextUtils.isEmpty(addressGuide) ? "" : addressGuide + "?lang=" + CommonMethods.getLanguage();
        }
    }

    public class Rate {
        public float NZ;
    }

    public boolean isBilingual;
    public ArrayList<CityModel> logisticsCities;
    public ArrayList<CityModel> cities;
    public CityModel defaultCity;
    /**
     * Each pay type list is filled from its own JSON key, named in the annotation, which differs
     * from the field name.
     */
    @SerializedName("payTypeList")
    public List<PayTypeModel> payTypes;
    @SerializedName("paoTuiPayTypeList")
    public List<PayTypeModel> errandsPayTypes;
    @SerializedName("deliciousPayTypeList")
    public List<PayTypeModel> delicacyPayTypes;
    @SerializedName("freshPayTypeList")
    public List<PayTypeModel> freshPayTypes;
    @SerializedName("takeOutPayTypeList")
    public List<PayTypeModel> takeoutPayTypes;
    public LinkModel link;
    public long timeStamp;
    // 商城商品搜索框默认展示的内容
    public String purchasingSearchKeyword;

    public Rate rate = new Rate();
    public StudyConfig studyConfig = new StudyConfig();

    public MallSaleChannel mallSaleChannel;

}
