/*
 * Formats a Date with the given SimpleDateFormat pattern, using a new default-locale formatter per
 * call.
 */
package com.belmevik.library.helper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static String getFormattedDate(Date date,String format) {
        SimpleDateFormat smf = new SimpleDateFormat(format);
        return smf.format(date);
    }
}
