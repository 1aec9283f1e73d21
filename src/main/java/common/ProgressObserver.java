/*
 * An Observer of Integer values whose onChanged dispatches on kind. Only kind 7 acts: it casts
 * target to DownloadProgressDialog and writes the value to that dialog's progress bar and percent
 * text. Any other kind ignores the value.
 */
package common;

import androidx.lifecycle.Observer;

import app.download.ui.DownloadProgressDialog;
import databinding.DownloadProgressBinding;

/** Shows a download's progress on a screen; kind picks the screen. */
public final class ProgressObserver implements Observer<Integer> {
    public final int kind;
    public final Object target;

    public ProgressObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Integer progress) {
        switch (kind) {
            case 7: {
                // The download dialog's bar and percent, 0 to 100.
                DownloadProgressDialog dialog = (DownloadProgressDialog) target;
                // Null or out-of-range values are dropped, so the bar and label keep their last
                // value; e.g. 42 shows as 42%.
                if (progress == null || progress < 0 || progress > 100) {
                    return;
                }
                // dialog.binding is cast to DownloadProgressBinding, so kind 7 needs a dialog
                // built on that layout.
                DownloadProgressBinding binding = (DownloadProgressBinding) dialog.binding;
                binding.pbDownloadPercent.setProgress(progress);
                binding.tvDownloadPercent.setText(progress + "%");
                return;
            }
            default:
                break;
        }
    }
}
