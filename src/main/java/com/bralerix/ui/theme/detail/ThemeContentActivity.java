package com.bralerix.ui.theme.detail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.observers.ChangeObserver;

import com.bralerix.ui.BaseActivity;
import com.ikeyboard.theme.racing.sports.car.R;

import themelist.ThemeListFragment;

/**
 * The theme list of the category named by the extra key_category_name. The name of a chosen theme
 * goes to themeName, whose observer opens the keyboard try screen.
 */
public final class ThemeContentActivity extends BaseActivity {

    public final MutableLiveData<String> themeName = new MutableLiveData<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_content_activity);
        ((TextView) findViewById(R.id.categoryTitle)).setText(getIntent().getStringExtra("key_category_name"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.themeListContainer, new ThemeListFragment())
                    .commitNow();
        }
        themeName.observe(this, new ChangeObserver(this, 4));
    }
}
