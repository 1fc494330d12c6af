/*
 * Checks mainland resident ID numbers. IDCardValidate normalises the text and takes the birth date
 * from either the 15-digit or the 18-character form. isBirthday then confirms that the date is
 * real, not in the future and from 1900 on. For the 18-character form only, the last character
 * must also equal the check code computed from the first 17 digits.
 */
package com.base.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Mainland China resident ID numbers.
 */
public class IDCardUtil {

    /**
     * Each of the first 17 digits is multiplied by the weight at its position, and the weighted
     * sum modulo 11 is the index into CHECK_CODES.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * True for a valid number: 18 characters (17 digits and a check digit or X, with a real birth
     * date not in the future and the right check digit) or the old 15-digit form.
     */
    public static boolean IDCardValidate(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Trimming drops surrounding spaces, and upper-casing lets a lower-case x pass as the
        // check character.
        String id = idCard.trim().toUpperCase(Locale.US);
        String birth;
        if (id.matches("\\d{15}")) {
            // The 15-digit form holds a two-digit year at positions 6 to 11, which is read as
            // 19yy.
            birth = "19" + id.substring(6, 12);
        } else if (id.matches("\\d{17}[\\dX]")) {
            birth = id.substring(6, 14);
        } else {
            return false;
        }
        if (!isBirthday(birth)) {
            return false;
        }
        // The 15-digit form has no check character, so a valid birth date is enough for it.
        if (id.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 189 gives 189 % 11 = 2, so the last character must be 'X'.
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects impossible dates such as 20230230 instead of rolling them
        // over into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date.getTime() <= System.currentTimeMillis()
                    && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
