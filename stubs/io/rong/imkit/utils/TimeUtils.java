package io.rong.imkit.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the app's IM kit copy's TimeUtils (the IM kit is not served by any registry):
 * formats a time in milliseconds with a date pattern.
 */
public class TimeUtils {
    public static String fromatDate(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
