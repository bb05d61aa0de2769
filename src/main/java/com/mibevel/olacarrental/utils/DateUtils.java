/*
 * Date helpers: format and parse with a pattern in the China locale, build midnight timestamps,
 * and read today's year, month and day from the default calendar.
 */
package com.mibevel.olacarrental.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * A null date gives "".
     */
    public static String dateToString(Date date, String pattern) {
        // A new formatter per call, so no SimpleDateFormat is shared between threads.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Text that does not match the pattern gives null.
     */
    public static Date getDateByFormat(String text, String pattern) {
        // Null or "" returns null before parsing is tried.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // parse reads from the start of the text and can accept trailing extra characters
            // after a match.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Midnight of the day; month is 0-based, as in Calendar.
     */
    public static long getLongDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes hour, minute, second and millisecond, so the result is the start of that
        // day in the default time zone; month 0 is January.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1-based.
     */
    public static int getMonth() {
        // Calendar months run 0 to 11, so the +1 gives 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
