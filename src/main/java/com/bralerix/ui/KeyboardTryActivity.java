package com.bralerix.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.racing.sports.car.R;

import util.InputMethodUtils;

/** Tries the keyboard with a theme chosen by name (intent "name"): its name and a field to type in. */
public final class KeyboardTryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_try);
        ((TextView) findViewById(R.id.tvTryName)).setText(getIntent().getStringExtra("name"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        InputMethodUtils.showKeyboard(this, findViewById(R.id.etTry));
    }
}
