// Replacement for the date helper the app imports as time.DateCalculatorUtil: whole calendar days
// from `from` to `to` (to − from; the time of day does not count), 0 when a date is missing.
package time;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateCalculatorUtil {

    public static long betweenTotalDays(Date from, Date to) {
        if (from == null || to == null) {
            return 0;
        }
        return dayNumber(to) - dayNumber(from);
    }

    /** The local calendar day of the date, counted in days since 1970-01-01. */
    private static long dayNumber(Date date) {
        Calendar local = Calendar.getInstance();
        local.setTime(date);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return Math.floorDiv(utc.getTimeInMillis(), 24L * 60 * 60 * 1000);
    }
}
