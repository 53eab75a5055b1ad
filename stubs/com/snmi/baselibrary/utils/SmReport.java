// Stand-in for the maker's SmReport (not rebuilt): records each report in `reported` as
// "reportType|quitType|page" and logs it; nothing is sent anywhere.
package com.snmi.baselibrary.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SmReport {

    public static final String REPORT_TYPE_QUIT = "quit";
    public static final String REPORT_TYPE_QUIT_HOME = "quit_home";
    public static final String REPORT_TYPE_QUIT_RECENT = "quit_recent";

    public static final List<String> reported = Collections.synchronizedList(new ArrayList<String>());

    public void report(String reportType, String quitType, String page) {
        String entry = reportType + "|" + quitType + "|" + page;
        reported.add(entry);
        Log.i("snmitest", "SmReport.report " + entry);
    }
}
