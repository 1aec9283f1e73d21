package com.bralerix.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.ikeyboard.theme.racing.sports.car.R;

import config.SettingsLoader;

import util.PreferenceUtils;

/** The keyboard settings that SettingsLoader loaded, one switch each, kept in the preferences. */
public final class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rows = showPage(this, getString(R.string.title_settings));
        if (SettingsLoader.isLoaded()) {
            for (int i = 0; i < SettingsLoader.keys.length; i++) {
                addSwitch(rows, SettingsLoader.keys[i], SettingsLoader.titles[i]);
            }
        }
    }

    /** Sets the plain page layout with a titled toolbar whose back button finishes; returns its content. */
    static LinearLayout showPage(Activity activity, CharSequence title) {
        activity.setContentView(R.layout.activity_page);
        Toolbar toolbar = activity.findViewById(R.id.page_tool_bar);
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(v -> activity.finish());
        return activity.findViewById(R.id.page_content);
    }

    /** Adds a switch row for a boolean preference (off by default). */
    static SwitchCompat addSwitch(LinearLayout parent, String key, CharSequence title) {
        SwitchCompat row = new SwitchCompat(parent.getContext());
        row.setText(title);
        row.setChecked(PreferenceUtils.getBoolean(key, false));
        row.setOnCheckedChangeListener((view, checked) -> PreferenceUtils.putBoolean(key, checked));
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        parent.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return row;
    }
}
