/*
 * LiveData observer that shows a DownloadState on a screen chosen by kind. Only kind 5 is handled:
 * it casts target to ThemeDetailActivity, passes the state on to the related view model's uiState,
 * then shows or hides the card's action, download, check and progress views to match. Every other
 * kind ignores the state.
 */
package watchers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.racing.sports.car.R;

import app.download.ui.DownloadState;
import databinding.ThemeDetailBinding;

import util.ViewUtils;

/** Shows a download state on a screen; kind picks the screen. */
public final class DownloadStateObserver implements Observer<DownloadState> {
    /**
     * Chooses the branch in onChanged. target must be of the type that branch casts to, or
     * onChanged throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DownloadStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(DownloadState state) {
        switch (kind) {
            case 5: {
                // The detail card's action; setup mode keeps its own. The download dialog sees the state too.
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                // A null state is dropped. In setup mode nothing is changed, and uiState is not
                // updated either.
                if (state == null || activity.isSetupMode()) {
                    return;
                }
                activity.getRelatedViewModel().uiState.setValue(state);
                ThemeDetailBinding binding = (ThemeDetailBinding) activity.getBinding();
                // Hidden first, so only INSTALLED and DOWNLOADED show the check and every other
                // state leaves it hidden.
                ViewUtils.gone(binding.ivDownloadComplete);
                switch (state) {
                    case INSTALLED:
                    case DOWNLOADED:
                        binding.tvAction.setText(R.string.detail_action_apply);
                        ViewUtils.visible(binding.tvAction);
                        ViewUtils.visible(binding.ivDownloadComplete);
                        ViewUtils.gone(binding.tvDownload);
                        activity.hideDownloadProgress();
                        break;
                    case NOT_DOWNLOADED:
                        ViewUtils.gone(binding.tvAction);
                        ViewUtils.visible(binding.tvDownload);
                        activity.hideDownloadProgress();
                        break;
                    case FAILED:
                        binding.tvAction.setText(R.string.detail_action_retry);
                        ViewUtils.visible(binding.tvAction);
                        ViewUtils.gone(binding.tvDownload);
                        activity.hideDownloadProgress();
                        break;
                    // Every remaining state hides both buttons and shows the percent bar and text.
                    // The progress views are not hidden in this branch, so they stay up until a
                    // later state hides them.
                    default:
                        ViewUtils.gone(binding.tvAction);
                        ViewUtils.gone(binding.tvDownload);
                        ViewUtils.visible(binding.pbDownloadPercent);
                        ViewUtils.visible(binding.tvDownloadPercent);
                        break;
                }
                return;
            }
            default:
                break;
        }
    }
}
