package com.bralerix.event.app;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/** The one event reporter: writes each event (page, action, params) to Logcat. */
public final class AppEventReporter {

    public static final String TAG = "AppEvent";

    private AppEventReporter() {
    }

    public static void report(Context context, String category, String action, Params params) {
        Log.i(TAG, category + " " + action + (params == null ? "" : " " + params));
    }

    /** Parameters of one event. */
    public static class Params extends HashMap<String, String> {
    }
}
