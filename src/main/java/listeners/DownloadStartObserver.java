/*
 * Opens the download progress dialog when a watched start flag turns true; only kind 9, the theme
 * detail screen, acts, and every other kind does nothing.
 */
package listeners;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import app.download.ui.DownloadProgressDialog;
import app.download.ui.DownloadViewModel;

/** Opens a screen's download dialog once a download starts; kind picks the screen. */
public final class DownloadStartObserver implements Observer<Boolean> {
    public final int kind;
    public final Object target;

    public DownloadStartObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Boolean started) {
        switch (kind) {
            case 9: {
                // For kind 9 the target must be a ThemeDetailActivity, or this cast throws.
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                FragmentManager fragments = activity.getSupportFragmentManager();
                // A false or null flag is ignored, and so is a start while a fragment tagged
                // download_progress already exists.
                if (!Boolean.TRUE.equals(started) || fragments.findFragmentByTag("download_progress") != null) {
                    return;
                }
                // The dialog starts from nothing, not from an earlier download's end.
                DownloadViewModel dialogModel = activity.getRelatedViewModel();
                // Cleared before showing, so a stale error or percentage from the dialog model is
                // not displayed.
                dialogModel.error.setValue(Boolean.FALSE);
                dialogModel.progress.setValue(0);
                // Shown under the same tag that the check above looks for.
                new DownloadProgressDialog().show(fragments, "download_progress");
                return;
            }
            default:
                break;
        }
    }
}
