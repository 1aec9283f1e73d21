/*
 * Acts only on a result code of "apply_theme". It then looks up the downloaded pack for the view
 * model's package and applies it if found. The tryout opens as "download" whenever the code
 * matched.
 */
package themedetail;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import externaltheme.ExternalTheme;
import theme.ThemeConfig;

/** The download dialog's "apply_theme" result: the downloaded pack is applied and the tryout opens. */
public final class DownloadResultListener implements FragmentResultListener {
    public final ThemeDetailActivity activity;

    public DownloadResultListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        if (!"apply_theme".equals(result.getString("result_code_result"))) {
            return;
        }
        ExternalTheme theme = ThemeConfig.Holder.INSTANCE.findExternalTheme(activity.getViewModel().packageName);
        // A null lookup, from no pack folder or a live pack, skips applying but still opens the
        // tryout.
        if (theme != null) {
            ThemeConfig.Holder.INSTANCE.applyTheme(theme);
        }
        activity.openTryoutWithType("download");
    }
}
