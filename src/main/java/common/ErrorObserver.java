package common;

import androidx.lifecycle.Observer;

import app.download.ui.DownloadProgressDialog;

/** Reacts to a screen's error; kind picks the screen. */
public final class ErrorObserver implements Observer<Boolean> {
    public final int kind;
    public final Object target;

    public ErrorObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Boolean error) {
        switch (kind) {
            case 8: {
                // The download failed (the detail screen shows the tip): the dialog closes.
                DownloadProgressDialog dialog = (DownloadProgressDialog) target;
                if (Boolean.TRUE.equals(error)) {
                    dialog.dismissAllowingStateLoss();
                }
                return;
            }
            default:
                break;
        }
    }
}
