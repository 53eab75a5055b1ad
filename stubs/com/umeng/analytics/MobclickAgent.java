// Stand-in for Umeng analytics (not rebuilt): records each event in `events` ("id" or "id:label")
// and logs it; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {

    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
        Log.i("snmitest", "MobclickAgent.onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        events.add(eventId + ":" + label);
        Log.i("snmitest", "MobclickAgent.onEvent " + eventId + ":" + label);
    }
}
