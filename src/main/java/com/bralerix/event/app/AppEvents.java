/*
 * Builds layout, item and type events and sends them to AppEventReporter with the application
 * context, joining item and type into one action.
 */
package com.bralerix.event.app;

import android.content.Context;

import com.bralerix.plugin.manager.App;

/** Layout/item/type events, reported through AppEventReporter. */
public final class AppEvents {

    private AppEvents() {
    }

    public static void track(Context context, String layout, String item, String type) {
        report(layout, item, type, null);
    }

    public static void trackEvent(String layout, String item, String type, String key, String value) {
        // With a null key the params stay empty but non-null, so they are still appended to the
        // logged line.
        AppEventReporter.Params params = new AppEventReporter.Params();
        if (key != null) {
            params.put(key, value);
        }
        report(layout, item, type, params);
    }

    public static void report(String layout, String item, String type, AppEventReporter.Params params) {
        AppEventReporter.report(App.getContext(), layout, item + "_" + type, params);
    }
}
