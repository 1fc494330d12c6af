/*
 * Groups string constants and enums shared by the app's models and screens; the class holds no
 * state and no methods.
 */
package com.drareza.bdt.model;

/**
 * App-wide constants. Enum names are sent to and read from the server (Gson and Retrofit use
 * name()), and their ordinals are written into parcels, so constants keep their order.
 */
public class Constant {

    /**
     * Telephone codes offered by the study forms.
     */
    public static final String[] PHONE_CODE = {"+86", "+64"};

    /**
     * Keys of the manifest's application meta-data.
     */
    public static final class MetaData {
        /**
         * Release channel (BuildConfig.FLAVOR), sent with the version check.
         */
        public static final String FLAVOR = "FLAVOR";
    }

    public enum Language {
        /**
         * name() of en_US gives "en_US", with its underscore.
         */
        zh, en, en_US
    }

    public enum Platform {
        ANDROID
    }

    public enum Country {
        NZ, CN
    }

    /**
     * Country with its ISO code as a location fix reports it.
     */
    public enum CountryType {
        /**
         * Each constant holds a code equal to its own name, so name() and CountryCode give the
         * same text.
         */
        NZ("NZ"), CN("CN");

        /**
         * The field is capitalized as it stands and is final, set once by the constructor.
         */
        public final String CountryCode;

        CountryType(String countryCode) {
            CountryCode = countryCode;
        }
    }

    public enum Sex {
        /**
         * MALE and FEMALE here are separate from SexType's S_MALE and S_FEMALE; the two enums do
         * not map onto each other in this class.
         */
        MALE, FEMALE
    }

    public enum SexType {
        S_MALE, S_FEMALE
    }

    public enum LoginType {
        T_PHONE, T_WECHAT
    }

    public enum AccountType {
        TYPE_NZBDT
    }

    public enum SMSType {
        /**
         * The three constants are the SMS purposes available here: register, bind and change
         * password.
         */
        T_REGISTER, T_BIND, T_CHANGE_PWD
    }

    public enum SendCodeType {
        T_VISIT, T_STUDY
    }

    /**
     * Areas of the app whose banners and service menus the server keeps apart.
     */
    public enum Module {
        T_HOME, T_USERINFO, T_TAKEAWAY, T_LIFE, T_MALL
    }

    /**
     * Codes of the service menu entries.
     */
    public enum ServiceType {
        S_TAKE_OUT, S_DELICACY, S_PICK_UP, S_BOOKING, S_LOGISTICS, S_LIFE, S_ERRANDS, S_PURCHASING,
        S_MARKET, S_FASTLUNCH, S_STUDY, S_TRAVEL, S_YOUGO, SERVICE_LIVINGINVILLAGE
    }

    /**
     * Services a take-away store offers, used to filter store lists.
     */
    public enum ServiceTypeV2 {
        S_TAKEOUT, S_PICKUP, S_EATIN, S_BOOKING
    }

    public enum MerchantType {
        TYPE_TAKE_OUT, TYPE_FRESH
    }

    public enum StoreType {
        /**
         * BannerModel parcels this enum by ordinal, so a constant inserted before ST_STUDY shifts
         * the meaning of every later ordinal read back.
         */
        ST_CATE, ST_TAKEOUT, ST_PICKUP, ST_EATIN, ST_BOOKING, ST_LOCAL, ST_FASTLUNCH, ST_NZ_CN, ST_STUDY
    }

    public enum StoreStatus {
        TYPE_OPEN, TYPE_CLOSE
    }

    public enum MallShopType {
        TYPE_MARKET, TYPE_FASTLUNCH
    }

    public enum ChannelType {
        B_NZ_LOCAL, B_NZ_CN
    }

    public enum TemplateType {
        /**
         * T_1 to T_7 have ordinals 0 to 6; nothing in this class links them to BannerModel.
         */
        T_1, T_2, T_3, T_4, T_5, T_6, T_7
    }

    public enum MessageType {
        T_LINK, T_TEXT, T_NEWS, T_ACTIVITY
    }

    public enum ActivityType {
        T_LINK, T_GOODS
    }

    public enum PayType {
        /**
         * Holds old-style pay types; PayTypeV2 below is a separate set with different names, so a
         * value of one cannot be used as the other.
         */
        TYPE_ALIPAY, TYPE_WECHAT, TYPE_COD, TYPE_NZD
    }

    public enum PayTypeV2 {
        P_ALIPAY, P_WECHAT, P_DPS, P_CASH, P_COD
    }

    public enum OrderType {
        TYPE_DEFAULT, TYPE_TAKE_OUT, TYPE_SELF_PICK, TYPE_FRESH, TYPE_ERRANDS, TYPE_NZ_CN
    }

    public enum OrderTypeV2 {
        /**
         * OrderTypeV2 names differ from OrderType's, for example T_PICKUP against TYPE_SELF_PICK.
         */
        T_TAKEOUT, T_PICKUP, T_DISH, T_BOOKING, T_ERRANDS, T_LOCAL, T_NZCN
    }

    public enum OrderStatus {
        STATUS_WAIT_PAY, STATUS_WAIT_SEND, STATUS_WAIT_RECEIVE, STATUS_COMPLETED, STATUS_CANCELED
    }

    public enum OrderStatusV2 {
        /**
         * S_U_WAITRECEIVE, S_U_RECEIVE, S_U_GETGOODS and S_COMPLETE also appear in UgoStatus, but
         * each enum gives them its own ordinals. For example, S_U_WAITRECEIVE is 2 here and 0
         * there.
         */
        S_WAITPAY, S_WAITRECEIVE, S_U_WAITRECEIVE, S_U_RECEIVE, S_U_GETGOODS, S_COMPLETE, S_CANCLE
    }

    /**
     * Courier (yougo) progress of a take-away order.
     */
    public enum UgoStatus {
        S_U_WAITRECEIVE, S_U_RECEIVE, S_U_GETGOODS, S_COMPLETE
    }

    public enum PurchaseOrderStatus {
        /**
         * S_CANCLE is spelled as it stands, and name() sends that spelling.
         */
        S_WAITPAY, S_WAIT_PROCESS, S_WAIT_DELIVERY, S_DELIVERY, S_COMPLETE, S_CANCLE
    }

    public enum PurchasingOrderType {
        T_ADD
    }

    public enum CancelType {
        TYPE_USER
    }

    public enum CommentStatusV2 {
        CS_NOT, CS_ANON
    }

    public enum CommentType {
        A_TAKE_OUT, A_PICKUP, A_LOCAL, A_NZ_CN
    }

    public enum SkuStatus {
        S_UP, S_DOWN, S_DEL
    }

    public enum SortType {
        /**
         * DESC comes first, so its ordinal is 0.
         */
        DESC, ASC
    }

    public enum FreightType {
        T_FIXED, T_DISTANCE
    }

    /**
     * States of a deposit (logistics) service.
     */
    public enum LogisticsStatus {
        WAIT_HANDLE, WAIT_INPUT, DEPOSITING, DELAY, DONE, CANCEL
    }

    public enum AddressType {
        A_ERRANDS, A_LOCAL, A_NZ_CN
    }

    public enum PostType {
        T_RENT, T_HIRE, T_RESALE
    }

    public enum AuthStatus {
        AS_AUTHING, AS_PASSED, AS_FORBIDDEN, AS_CLOSE
    }

    /**
     * Entries of the web (F7) pages; the name is sent as the page's entry parameter.
     */
    public enum F7Entrance {
        LOCAL_ME, LOCAL_ORDER_LIST, LOCAL_ORDER_DETAIL, LOCAL_ADDRESS_LIST, LOCAL_ADDRESS_DETAIL,
        LOCAL_GOODS_LIST, PURCHASE_ME, PURCHASE_GOODS_LIST, PURCHASE_SEARCH_IN_STORE, DELICACY_STORE,
        LOCAL_SEARCH_IN_STORE
    }

    /**
     * Why an address screen is opened; the ordinal is the request code (SELECT is 0).
     */
    public enum START_REASON {
        /**
         * SELECT is 0 and SCAN is 1, so adding a reason before SCAN changes its request code.
         */
        SELECT, SCAN
    }
}
