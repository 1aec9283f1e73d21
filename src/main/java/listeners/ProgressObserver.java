package listeners;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.ThemeDetailBinding;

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
                // The detail card and the download dialog; a missing progress (-1) is left out.
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                if (progress == null || progress < 0 || progress > 100) {
                    return;
                }
                ThemeDetailBinding binding = (ThemeDetailBinding) activity.getBinding();
                binding.pbDownloadPercent.setProgress(progress);
                binding.tvDownloadPercent.setText(progress + "%");
                activity.getRelatedViewModel().progress.setValue(progress);
                return;
            }
            default:
                break;
        }
    }
}
