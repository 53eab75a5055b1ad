// Stand-in for the maker's event report (not rebuilt): records each event in `reported` and logs
// it; nothing is sent anywhere.
package com.snmi.baselibrary.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApiUtils {

    public static final List<String> reported = Collections.synchronizedList(new ArrayList<String>());

    public static void report(String event) {
        reported.add(event);
        Log.i("snmitest", "ApiUtils.report " + event);
    }
}
