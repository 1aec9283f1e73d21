package listeners;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.racing.sports.car.R;

import util.ToastUtil;

/** Shows a screen's tip; kind picks the screen. */
public final class TipObserver implements Observer<Boolean> {
    public final int kind;
    public final Object target;

    public TipObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Boolean show) {
        switch (kind) {
            case 9: {
                // A failed pack download: the tip, and the download dialog hears of the error.
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                if (Boolean.TRUE.equals(show)) {
                    ToastUtil.show(R.string.detail_download_failed);
                    activity.getRelatedViewModel().error.setValue(Boolean.TRUE);
                }
                return;
            }
            default:
                break;
        }
    }
}
