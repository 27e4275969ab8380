/*
 * Formats a time, given as epoch milliseconds or as a Date, with a SimpleDateFormat pattern in the
 * default locale and time zone.
 */
package com.telritor.bytshlib.utility.abutils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AbDateUtil {
    public static String getStringByFormat(long millis, String format) {
        return getStringByFormat(new Date(millis), format);
    }

    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }
}
