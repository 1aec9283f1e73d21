package common;

import androidx.lifecycle.Observer;


import app.download.ui.DownloadProgressDialog;
import app.download.ui.DownloadState;
import databinding.DownloadProgressBinding;

import util.ViewUtils;

/** Shows a download state on a screen; kind picks the screen. */
public final class UiStateObserver implements Observer<DownloadState> {
    public final int kind;
    public final Object target;

    public UiStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(DownloadState state) {
        switch (kind) {
            case 8: {
                // The download dialog: once the theme is there, the done mark and the apply button.
                DownloadProgressDialog dialog = (DownloadProgressDialog) target;
                if (state != DownloadState.INSTALLED && state != DownloadState.DOWNLOADED) {
                    return;
                }
                DownloadProgressBinding binding = (DownloadProgressBinding) dialog.binding;
                ViewUtils.visible(binding.ivDownloadComplete);
                ViewUtils.visible(binding.tvAction);
                ViewUtils.gone(binding.loadingBar);
                ViewUtils.gone(binding.pbDownloadPercent);
                ViewUtils.gone(binding.tvDownloadPercent);
                return;
            }
            default:
                break;
        }
    }
}
