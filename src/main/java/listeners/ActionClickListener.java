package listeners;

import android.content.Intent;
import android.view.View;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.event.app.AppEventReporter;
import com.bralerix.plugin.manager.App;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import extras.SetupExtras;
import setup.SetupHelper;
import theme.ThemeConfig;
import utils.AppUtils;

/** Click listeners in one class; kind picks the case. */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7:
                // The download dialog's backdrop takes the click, so it doesn't pass through.
                return;
            case 8: {
                // Tryout "activate": keyboard setup while needed (its result comes back to the
                // screen), else the theme is applied or the keyboard shown.
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) target;
                AppEventReporter.report(App.getContext(), "theme_apply_page", "activate_click",
                        AppUtils.createEventParams(activity));
                if (SetupHelper.needsSetup(activity)) {
                    Intent intent = SetupKeyboardActivity.Companion.newIntent(activity,
                            SetupExtras.build(activity.getThemeNameForSource(), activity.getKeyName(), activity.source));
                    AppUtils.launchIntent(activity.resultLauncher, intent);
                } else if (activity.packageName.length() != 0
                        && !ThemeConfig.Holder.INSTANCE.isThemeApplied(activity.packageName)) {
                    activity.refreshInstallState();
                } else {
                    activity.checkPreviewAndShow();
                }
                break;
            }
            default:
                break;
        }
    }
}
