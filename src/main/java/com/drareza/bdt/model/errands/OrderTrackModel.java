/*
 * Carries an order's tracking data: the goer's contact details and position, and a list of track
 * entries with status and content.
 */
package com.drareza.bdt.model.errands;

import com.drareza.bdt.model.Constant;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class OrderTrackModel {

    public GoerModel goer;
    public List<TrackInfoModel> trackList;


    public static class GoerModel {

        public String name;
        public String phone;
        public double lng;
        public double lat;
    }

    public static class TrackInfoModel {

        public String id;
        public String orderId;
        public Constant.OrderStatusV2 status;
        public String content;
        public String phone;
        public long addAt;


        /**
         * Returns display text from the raw addAt value via CommonMethods.parseTime; the field
         * itself stays numeric.
         */
        public String getAddAt() {
            return CommonMethods.parseTime(addAt);
        }
    }
}
