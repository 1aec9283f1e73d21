package com.bralerix.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bralerix.event.app.AppEventReporter;

/**
 * A plain activity: setupWindow before the content, the root layout kept clear of the system bars,
 * and a page event under getPageName (none when it is null).
 */
public abstract class BaseActivity extends AppCompatActivity {

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public View getRootLayout() {
        return null;
    }

    public void setupWindow() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setupWindow();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View root = getRootLayout();
        if (root != null) {
            root.setFitsSystemWindows(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPageName() != null) {
            AppEventReporter.report(this, getPageName(), "show", null);
        }
    }
}
