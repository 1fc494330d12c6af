/*
 * Models the dates offered for a booking as a year that holds months, each month holding days with
 * timestamps. bookTime requests the month list for an id and delivers it on the Android main
 * thread. Each level's toString returns its label.
 */
package com.drareza.bdt.model.delicacyV2;

import com.base.library.model.HttpResult;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookingSelectDate {

    public List<MonthModel> months;

    public String year;

    /**
     * The month list starts empty and is filled by the caller.
     */
    public BookingSelectDate(String year) {
        this.year = year;
        months = new ArrayList<>();
    }

    @Override
    public String toString() {
        return this.year;
    }

    public static class MonthModel {
        public List<DayModel> dayList;

        public String month;

        public static class DayModel {
            public long timeStamp;
            public String day;

            @Override
            public String toString() {
                return this.day;
            }
        }

        /**
         * Shortens the raw month string through CommonMethods.abbreviation, and toString uses this
         * result too.
         */
        public String getMonth() {
            return CommonMethods.abbreviation(this.month);
        }

        @Override
        public String toString() {
            return this.getMonth();
        }
    }

    /**
     * Runs the booking-service request on the io scheduler and delivers the result to the
     * subscriber on the main thread. The returned Subscription is what stops that delivery when it
     * is unsubscribed.
     */
    public static Subscription bookTime(String id, Subscriber<HttpResult<List<MonthModel>>> subscriber) {
        return APIServiceV2.createBookingService()
                .bookTime(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }
}
