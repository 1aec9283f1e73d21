package com.bralerix.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.racing.sports.car.R;

/** Developer options: the switch that keeps this screen's row on the About screen. */
public final class DeveloperOptionsActivity extends AppCompatActivity {

    public static final String TAG = "DeveloperOptions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getString(R.string.developer_options);
        SettingsActivity.addSwitch(SettingsActivity.showPage(this, title), "pref_developer_options", title);
    }
}
