/*
 * Keeps a centered progress bar as its own child, and showContent toggles every other child of its
 * parent, so it must share a parent with the content. The error view is inflated on the first
 * showError(true), starts hidden and is then reused. The lifecycle listener hears onViewCreated
 * once per inflation, and onShow or onHide only when the error view's visibility actually changes.
 * A listener set after the first showError(true) misses onViewCreated.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ikeyboard.theme.racing.sports.car.R;

/**
 * Lies over the content views beside it in its parent and switches between content, loading and
 * error. The error view (R.layout.empty_layout_error) is inflated the first time it is shown.
 */
public class EmptyLayout extends FrameLayout {

    /** Told when the error view is inflated, shown and hidden. */
    public interface EmptyLifeCycle {
        void onShow();

        void onHide();

        /**
         * Called once, right after the error view is inflated and added, before it is first shown.
         */
        void onViewCreated(View view);
    }

    private final ProgressBar loadingView;
    private View emptyView;
    /**
     * May be null, in which case every callback is skipped.
     */
    private EmptyLifeCycle lifeCycle;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setEmptyLifeCycle(EmptyLifeCycle lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    /** Hides content, loading and error. */
    public void reset() {
        showContent(false);
        showLoading(false);
        showError(false);
    }

    public void showContent(boolean show) {
        ViewGroup parent = (ViewGroup) getParent();
        // With no parent yet the loop runs zero times and nothing changes.
        for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Skips itself so that hiding the content does not hide the loading or error views.
            if (child != this) {
                child.setVisibility(show ? VISIBLE : GONE);
            }
        }
    }

    public void showLoading(boolean show) {
        loadingView.setVisibility(show ? VISIBLE : GONE);
    }

    public void showError(boolean show) {
        // Hiding before the first show inflates nothing.
        if (show && emptyView == null) {
            // With attachToRoot false the inflated root is returned and added below, with this
            // view used only for its layout params.
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout_error, this, false);
            emptyView.setVisibility(GONE);
            addView(emptyView);
            if (lifeCycle != null) {
                lifeCycle.onViewCreated(emptyView);
            }
        }
        // Returns when there is no error view or it is already in the asked state, so repeated
        // calls fire no duplicate onShow or onHide.
        if (emptyView == null || (emptyView.getVisibility() == VISIBLE) == show) {
            return;
        }
        emptyView.setVisibility(show ? VISIBLE : GONE);
        if (lifeCycle != null) {
            if (show) {
                lifeCycle.onShow();
            } else {
                lifeCycle.onHide();
            }
        }
    }
}
