/*
 * Shows the About screen: an app-name heading, a version label, store links for rating and
 * updating, a privacy-policy link and, when a stored preference is on, an extra Developer Options
 * row. The activity itself is the click listener for the four fixed rows and branches on the view
 * id. Only the rating and update rows reach the analytics call at the end of onClick. Taps on the
 * version row are counted in versionTapCount, and each tap reposts a deferred action on the shared
 * handler; onStop cancels that pending action.
 */
package com.bralerix.ui.settings;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ikeyboard.theme.racing.sports.car.R;
import com.bralerix.event.app.AppEvents;
import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.DeveloperOptionsActivity;

import helper.StoreHelper;

import info.AppInfo;

import shared.DeferredAction;

import util.DeviceInfo;
import util.DisplayUtils;
import util.PreferenceUtils;

import window.WindowHelper;

import clicks.ScreenClickListener;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_STATE;
    public LinearLayoutCompat container;
    /**
     * Counts taps on the version row and is set back to 0 when the tenth tap is handled.
     */
    public int versionTapCount = 0;
    /**
     * Created with the activity on its thread; onClick posts resetTapCountTask on it and onStop
     * removes it, so both always refer to this one queue.
     */
    public final Handler handler = new Handler();
    public final DeferredAction resetTapCountTask = new DeferredAction(this, 9);

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public void onClick(final View v) {
        // Only the two store branches assign a label. The version and privacy branches return
        // early, so no event is tracked for them, and a click from any other id does nothing.
        String label;
        if (v.getId() == R.id.about_rating_btn) {
            StoreHelper.openStore(AboutActivity.this);
            label = "mark_comment";
        } else if (v.getId() == R.id.about_update_btn) {
            StoreHelper.openStore(AboutActivity.this);
            label = "update";
        } else if (v.getId() == R.id.about_version_btn) {
            // The tenth tap on the version row copies device info to the clipboard
            if (versionTapCount == 9) {
                versionTapCount = 0;
                // Catching Throwable means any failure while gathering the info, including from
                // the messaging instance, only prints a stack trace instead of ending the click
                // handler with an exception.
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append("PackageName = ").append("com.ikeyboard.theme.racing.sports.car").append("\n");
                    sb.append("DeviceUID = ").append(AppInfo.getDeviceUid()).append("\n");
                    // A token task that has not finished yet leaves the token empty.
                    Task<String> tokenTask = FirebaseMessaging.getInstance().getToken();
                    sb.append("FCM Token = ").append(tokenTask.isSuccessful() ? tokenTask.getResult() : "").append("\n");
                    sb.append("Version = ").append("8.7.1_0613").append("\n");
                    sb.append("VersionCode = ").append(1).append("\n");
                    sb.append("Channel = ").append(AppInfo.channel).append("\n");
                    sb.append("Kola SDKVersion = ").append("7.3.0.0").append("\n");
                    sb.append("Kola AppKey = ").append(AppInfo.appKey).append("\n");
                    sb.append(DeviceInfo.getSummary()).append("\n");
                    String info = sb.toString();
                    // The text reaches the clipboard only when Log.isLoggable reports ERROR as
                    // enabled for this tag; otherwise the built string is dropped and nothing is
                    // copied.
                    if (Log.isLoggable("KikaTech", Log.ERROR)) {
                        Log.e("KikaTech", "device info copied to clipboard");
                        final ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText(null, info));
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            } else {
                // Cancelling before reposting keeps at most one pending action, which runs only
                // after taps pause for 500 ms. For example, taps 200 ms apart keep pushing it
                // back.
                versionTapCount += 1;
                handler.removeCallbacks(resetTapCountTask);
                handler.postDelayed(resetTapCountTask, 500);
            }
            return;
        } else {
            if (v.getId() == R.id.ll_privacy) {
                // If no app can open the link, startActivity throws; the catch prints the trace
                // and leaves the screen open.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://app-policy.example/privacy-policy-en.html"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        AppEvents.trackEvent("about", label, "item", null, null);
    }

    @SuppressLint({"SetTextI18n", "WrongViewCast"})
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setNavigationOnClickListener(new ScreenClickListener(this, 5));
        container = findViewById(R.id.container);

        LinearLayout updateBtn = findViewById(R.id.about_update_btn);
        LinearLayout ratingBtn = findViewById(R.id.about_rating_btn);
        LinearLayout versionBtn = findViewById(R.id.about_version_btn);
        TextView versionText = findViewById(R.id.version_num_tv);

        TextView appName = findViewById(R.id.version_text_tv);
        // Joins the app name and the version label with a single space. For example, "Foo" and
        // "Version" give "Foo Version".
        String txt = String.format("%1$s %2$s", getString(com.kika.modulesystem.R.string.app_name), getString(R.string.about_version_txt));
        appName.setText(txt);
        // Shows the version name followed by the version code in parentheses, so code 1 appears as
        // "(1)".
        versionText.setText(String.format("%1$s(%2$s)", "8.7.1_0613", String.valueOf(1)));
        ratingBtn.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        versionBtn.setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(AboutActivity.this);

        // The row is added only when the preference is true. With no stored value the default
        // false applies, so no row is added.
        boolean enabled = PreferenceUtils.getBoolean("pref_developer_options", false);
        if (enabled) {
            final AppCompatTextView optionView = new AppCompatTextView(this);
            optionView.setText("Developer Options");
            // The row fills the container width and wraps its height, while setMinHeight keeps it
            // at least 56 dp tall. The dp values are converted to pixels for this display, and the
            // row gets 16 dp of padding on every side.
            LinearLayout.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            optionView.setGravity(layoutParams.gravity);
            optionView.setMinHeight(DisplayUtils.dpToPx(this, 56));
            int padding16 = DisplayUtils.dpToPx(this, 16);
            optionView.setPadding(padding16, padding16, padding16, padding16);
            container.addView(optionView, layoutParams);
            optionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext().getApplicationContext();
                    String tag = DeveloperOptionsActivity.TAG;
                    Intent intent = new Intent(context, DeveloperOptionsActivity.class);
                    // SINGLE_TOP reuses the developer screen if it is already on top instead of
                    // stacking another copy. The intent is built from the application context but
                    // started from this activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public final String getPageName() {
        // Returns no page name; this screen reports its page view from onResume instead.
        return null;
    }

    @Override
    public final View getRootLayout() {
        return findViewById(R.id.root_layout);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item finishes with any shared-element transition, and the item is still
        // passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppEvents.track(AboutActivity.this, "about", "show", "page");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Drops the pending deferred action so it cannot run after the screen has stopped.
        handler.removeCallbacks(resetTapCountTask);
    }

    @Override
    public final void setupWindow() {
        WindowHelper.apply(this);
    }
}
