/*
 * Bundles the download progress dialog's views: an ad slot, a completion icon, two progress bars,
 * action and percent texts and a blocking view. The caller finds the views and passes them in; the
 * binding stores them as final fields and returns the root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout download_progress_dialog_fragment (the download progress dialog). */
public final class DownloadProgressBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout adContainer;
    public final AppCompatImageView ivDownloadComplete;
    public final ProgressBar loadingBar;
    public final ProgressBar pbDownloadPercent;
    public final AppCompatTextView tvAction;
    public final AppCompatTextView tvDownloadPercent;
    public final View viewBlocking;

    /**
     * Each argument is stored as given with no null check, so a missing view shows up only when
     * its field is used.
     */
    public DownloadProgressBinding(LinearLayout rootView, FrameLayout adContainer, AppCompatImageView ivDownloadComplete,
            ProgressBar loadingBar, ProgressBar pbDownloadPercent, AppCompatTextView tvAction,
            AppCompatTextView tvDownloadPercent, View viewBlocking) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ivDownloadComplete = ivDownloadComplete;
        this.loadingBar = loadingBar;
        this.pbDownloadPercent = pbDownloadPercent;
        this.tvAction = tvAction;
        this.tvDownloadPercent = tvDownloadPercent;
        this.viewBlocking = viewBlocking;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
