/*
 * Turns a stored expiry value into display text.
 */
package app.iptv.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats an account's expiry date. */
public final class DateUtils {
    private DateUtils() {
    }

    /**
     * An Xtream exp_date is seconds since the epoch and becomes a date such as 2026-12-31; any other
     * text (a portal's date, "Unlimited", null) is shown as it is.
     */
    public static String format(String expDate) {
        try {
            // trim() accepts padded numbers. The seconds are multiplied by 1000 for Date's
            // milliseconds, and the day is taken in the device's default time zone, so "0" may
            // show as 1969-12-31 or 1970-01-01.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(Long.parseLong(expDate.trim()) * 1000L));
        } catch (NumberFormatException | NullPointerException e) {
            return expDate;
        }
    }
}
