package com.android.inputmethod.latin.setup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bralerix.event.app.AppEventReporter;
import com.ikeyboard.theme.racing.sports.car.R;

import app.preview.PreviewPagerAdapter;
import setup.SetupHelper;
import utils.AppUtils;

/**
 * Keyboard setup: step 1 enables this app's keyboard in the system settings, step 2 picks it as
 * the input method. It finishes with RESULT_OK as soon as no setup is needed. The pager shows the
 * keyboard in other apps.
 */
public class SetupKeyboardActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    public View stepEnable;
    public View stepSwitch;

    public static final class Companion {
        public Intent newIntent(Context context, Bundle bundle) {
            Intent intent = new Intent(context, SetupKeyboardActivity.class);
            intent.putExtra("extra_bundle", bundle);
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_keyboard);
        ((ViewPager) findViewById(R.id.setupPager)).setAdapter(new PreviewPagerAdapter());
        stepEnable = findViewById(R.id.tvSetupEnable);
        stepSwitch = findViewById(R.id.tvSetupSwitch);
        stepEnable.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
            } catch (ActivityNotFoundException ignored) {
                // no settings screen on this device
            }
        });
        stepSwitch.setOnClickListener(v ->
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker());
        AppEventReporter.Params params = AppUtils.createEventParams(this);
        Bundle extras = getIntent().getBundleExtra("extra_bundle");
        if (extras != null) {
            for (String key : extras.keySet()) {
                params.put(key, String.valueOf(extras.get(key)));
            }
        }
        AppEventReporter.report(this, "keyboard_setup", "show", params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSteps();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            refreshSteps();
        }
    }

    /** Finishes with RESULT_OK once set up; otherwise only the step still to do is enabled. */
    public void refreshSteps() {
        if (!SetupHelper.needsSetup(this)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        boolean enabled = SetupHelper.isEnabled(this);
        stepEnable.setEnabled(!enabled);
        stepSwitch.setEnabled(enabled);
    }
}
