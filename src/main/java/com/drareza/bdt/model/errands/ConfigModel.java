/*
 * Gson-mapped configuration that nests days, hours within each day and minute slots within each
 * hour, with the pay types and product types beside them. The annotations map each list to its
 * JSON key, such as periodList for days and splitList for minutes.
 */
package com.drareza.bdt.model.errands;

import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.commonV2.PayTypeModelV2;

import java.util.List;

public class ConfigModel {
    @SerializedName("periodList")
    public List<DayModel> days;

    @SerializedName("payTypeList")
    public List<PayTypeModelV2> payTypes;

    @SerializedName("productTypeList")
    public List<DictModel> productTypes;

    public static final class HourModel{
        public String id;
        public String hour;
        public boolean usable;
        @SerializedName("splitList")
        public List<MinuteModel> minutes;
    }

    public static final class MinuteModel{
        public String id;
        public String minute;
        @SerializedName("splitString")
        public String text;
        /**
         * Filled from startTimeStamp; OrderModel.setSplit copies it into appointmentStamp and
         * copies text into appointmentAt.
         */
        @SerializedName("startTimeStamp")
        public long timeStamp;
        public boolean useable;
    }

    public static final class DayModel{
        public String id;
        public String timeSpanStart;
        public String timeSpanEnd;
        public int split;
        public String dayDesc;
        @SerializedName("hourList")
        public List<HourModel> hours;
    }
}
