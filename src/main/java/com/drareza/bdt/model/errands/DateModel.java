/*
 * Nested day, hour and minute lists, where hours and minutes format their numeric value as two
 * digits for display.
 */
package com.drareza.bdt.model.errands;

import java.text.DecimalFormat;
import java.util.List;

public class DateModel {
    public List<DayModel> days;

    public static class DayModel {
        public String date;

        /**
         * Returns text, so anything that shows a day through toString shows that field.
         */
        @Override
        public String toString() {
            return text;
        }

        public String text;
        public int gap;
        public List<HourModel> hours;

        public int startMinutes;
    }

    public static class HourModel {
        public List<MinuteModel> minutes;

        public Integer value;

        public String text;

        /**
         * Formats value with at least two digits, so 7 becomes "07" and 23 stays "23"; the text
         * field plays no part.
         */
        public String getText() {
            DecimalFormat format = new DecimalFormat("00");
            return format.format(value);
        }
    }

    public static class MinuteModel {
        public Integer value;

        public String text;

        /**
         * Same two-digit format as HourModel.getText.
         */
        public String getText() {
            DecimalFormat format = new DecimalFormat("00");
            return format.format(value);
        }

    }
}
