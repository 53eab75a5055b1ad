/*
 * Each direction counts only its own side of today and gives "0" for the other side and for bad
 * input. The YEAR_AND_DAY mode splits spans of a year or more into years and days.
 */
package com.example.a14409.countdownday.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.a14409.countdownday.utils.Utils;

import org.junit.Test;

/**
 * The day counts every list shows: Utils.dateDiff (days to a date) and Utils.dateDiffOut (days
 * since a date).
 */
public class DateDiffTest extends MainTestBase {
    /**
     * Display mode that turns on the year-and-day form; any other value, including "", gives plain
     * days.
     */
    private static final String YEAR_AND_DAY = "YEAR_AND_DAY";

    @Test
    public void dateDiffCountsDaysToComingDatesOnly() {
        // Today, any past date, an empty string and an impossible day of the month all give "0".
        assertEquals("0", Utils.dateDiff(day(0), ""));
        assertEquals("1", Utils.dateDiff(day(1), ""));
        assertEquals("0", Utils.dateDiff(day(-1), ""));
        assertEquals("0", Utils.dateDiff("", ""));
        assertEquals("0", Utils.dateDiff("2025-02-30", ""));
    }

    @Test
    public void dateDiffOutCountsDaysSincePastDatesOnly() {
        assertEquals("0", Utils.dateDiffOut(day(0), ""));
        assertEquals("3", Utils.dateDiffOut(day(-3), ""));
        assertEquals("0", Utils.dateDiffOut(day(2), ""));
    }

    @Test
    public void aYearOrMoreReadsAsYearsAndDaysOnlyWhenAsked() {
        // A date one year and three days ahead reads "1年3", while a span under a year, such as 300
        // days, stays plain. ONLY_DAY for that same date gives 368 or 369, that is 365 or 366 days
        // plus 3 depending on whether a leap day falls in between, and "" gives the same number.
        assertEquals("1年3", Utils.dateDiff(date(1, 3), YEAR_AND_DAY));
        assertEquals("1年0", Utils.dateDiff(date(1, 0), YEAR_AND_DAY));
        assertEquals("2年10", Utils.dateDiffOut(date(-2, -10), YEAR_AND_DAY));
        assertEquals("300", Utils.dateDiff(day(300), YEAR_AND_DAY));
        int days = Integer.parseInt(Utils.dateDiff(date(1, 3), "ONLY_DAY"));
        assertTrue(days == 368 || days == 369);
        assertEquals(String.valueOf(days), Utils.dateDiff(date(1, 3), ""));
    }
}
