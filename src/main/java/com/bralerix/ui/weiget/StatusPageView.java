/*
 * Inflates its loading and error children into itself and derives its own visibility from theirs.
 * Each setter changes one child, then update shows the whole view if either child is visible and
 * hides it otherwise. The view starts hidden.
 */
package com.bralerix.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ikeyboard.theme.racing.sports.car.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Covers a page while it loads (spinner) or after its load failed (message and retry button); gone otherwise. */
public class StatusPageView extends FrameLayout {

    private final View loading;
    private final View error;
    private final View retry;

    public StatusPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.status_page_view, this, true);
        loading = findViewById(R.id.statusLoading);
        error = findViewById(R.id.statusError);
        retry = findViewById(R.id.statusRetry);
        setVisibility(GONE);
    }

    public void setRetryListener(Function0<Unit> listener) {
        // The Kotlin function runs on each tap; a later call replaces the earlier listener.
        retry.setOnClickListener(v -> listener.invoke());
    }

    public void setLoadingVisible(boolean visible) {
        loading.setVisibility(visible ? VISIBLE : GONE);
        update();
    }

    public void setErrorVisible(boolean visible) {
        error.setVisibility(visible ? VISIBLE : GONE);
        update();
    }

    private void update() {
        // Example: loading hidden and error shown keep the view visible; hiding the error as well
        // makes it gone.
        setVisibility(loading.getVisibility() == VISIBLE || error.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }
}
