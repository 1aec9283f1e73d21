package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

/** The application: holds the app context for code that has none at hand. */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
