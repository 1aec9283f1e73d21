/*
 * Routes LiveData changes to one of six screen updates, chosen by kind, with target as the screen
 * object that branch casts to and updates. Kind 0 drives a percentage progress view and 1 switches
 * between save-apply and ad-unlock controls. Kind 2 shows or requests a rewarded ad and reports
 * the click, and 3 switches category loading and error indicators. Kind 4 opens a keyboard preview
 * for a theme name and closes the screen, and any other kind shows or hides a loading bar. Both
 * fields are final, so an instance stays bound to one screen and one branch for its whole life.
 */
package app.observers;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import ads.AdLoader;
import ads.AdUnit;

import com.bralerix.event.app.AppEventReporter;

import com.ikeyboard.theme.racing.sports.car.R;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.KeyboardTryActivity;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.ActivityDiyThemeSaveBinding;
import databinding.SoundContentBinding;
import databinding.ThemeDetailBinding;

import diy.DiySaveStatus;

import home.HomeFragment;

import state.LoadState;

import kotlin.text.StringsKt;

import java.util.Objects;

import util.ViewUtils;

public final class ChangeObserver implements Observer {

    /**
     * Selects the branch in onChanged; 0 to 4 each have their own case, and every other value
     * falls to the loading-bar case.
     */
    public final int kind;
    /**
     * The screen the chosen branch casts and updates; it must be the class that kind's case
     * expects, or the cast throws ClassCastException.
     */
    public final Object target;

    public ChangeObserver(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    // Each kind serves a different screen; target is that screen.
    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                SoundContentActivity activity = (SoundContentActivity) this.target;
                Integer progress = (Integer) obj;
                int value = progress;
                // Only 0 to 100 inclusive reach the binding; for example 42 sets the bar to 42 and
                // the text to "42%", while 150 or -1 leave both untouched.
                if (value >= 0 && value < 101) {
                    ((SoundContentBinding) activity.getBinding()).setProgress(progress);
                    ((SoundContentBinding) activity.getBinding()).setProgressText(progress + "%");
                }
                // Tested apart from the range check so that 100 also reveals the done view;
                // nothing here hides it again for lower values.
                if (progress.intValue() == 100) {
                    ((SoundContentBinding) activity.getBinding()).doneView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 1: {
                DiyThemeSaveActivity activity = (DiyThemeSaveActivity) this.target;
                DiySaveStatus status = (DiySaveStatus) obj;
                // Compared by identity, so any other status, null included, takes the else branch,
                // which offers the ad unlock instead of apply.
                if (status == DiySaveStatus.APPLY) {
                    View applyView = ((ActivityDiyThemeSaveBinding) activity.getBinding()).tvDiyThemeSaveApply;
                    applyView.setVisibility(View.VISIBLE);
                    View adBackground = ((ActivityDiyThemeSaveBinding) activity.getBinding()).bgAdView;
                    ViewUtils.gone(adBackground);
                    AppCompatTextView adUnlock = ((ActivityDiyThemeSaveBinding) activity.getBinding()).tvAdUnlock;
                    ViewUtils.gone(adUnlock);
                    ProgressBar loading = ((ActivityDiyThemeSaveBinding) activity.getBinding()).loadingIV;
                    ViewUtils.gone(loading);
                } else {
                    AppCompatTextView applyView = ((ActivityDiyThemeSaveBinding) activity.getBinding()).tvDiyThemeSaveApply;
                    ViewUtils.gone(applyView);
                    ProgressBar loading = ((ActivityDiyThemeSaveBinding) activity.getBinding()).loadingIV;
                    ViewUtils.gone(loading);
                    View adBackground = ((ActivityDiyThemeSaveBinding) activity.getBinding()).bgAdView;
                    adBackground.setVisibility(View.VISIBLE);
                    View adUnlock = ((ActivityDiyThemeSaveBinding) activity.getBinding()).tvAdUnlock;
                    adUnlock.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 2: {
                WallpaperDetailActivity activity = (WallpaperDetailActivity) this.target;
                // The observed value is never read here; each change acts as a click on the reward
                // button.
                AdLoader adLoader = AdLoader.INSTANCE;
                AdUnit rewarded = adLoader.getAd("general_rewarded");
                // A ready ad is looked up again before showing; otherwise rewardPending is set, a
                // load is started and adLoading is set to true for its observers.
                if (rewarded != null && rewarded.isReady(null)) {
                    AdUnit readyAd = adLoader.getAd("general_rewarded");
                    if (readyAd != null) {
                        readyAd.show(activity);
                    }
                } else {
                    activity.getDetailViewModel().rewardPending = true;
                    adLoader.loadAd(activity, "general_rewarded", null);
                    activity.getAdViewModel().adLoading.setValue(Boolean.TRUE);
                }
                // Reported on both paths, whether the ad was shown or only requested.
                AppEventReporter.report(activity.getApplicationContext(), "wallpaper_detail_page", "reward_click",
                        activity.getReportExtra());
                return;
            }
            case 3: {
                HomeFragment fragment = (HomeFragment) this.target;
                LoadState state = (LoadState) obj;
                // Both indicators are cleared first so at most one shows; null and any state other
                // than LOADING or ERROR leave both hidden.
                fragment.binding.categoryStatusView.setErrorVisible(false);
                fragment.binding.categoryStatusView.setLoadingVisible(false);
                if (state != null) {
                    switch (state) {
                        case LOADING:
                            fragment.binding.categoryStatusView.setLoadingVisible(true);
                            break;
                        case ERROR:
                            fragment.binding.categoryStatusView.setErrorVisible(true);
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
            case 4: {
                ThemeContentActivity activity = (ThemeContentActivity) this.target;
                String name = (String) obj;
                // Null or whitespace-only names are ignored, and the screen stays open.
                if (name != null && !StringsKt.isBlank(name)) {
                    // locked is true only when the launching intent's category extra equals the
                    // localized for-you title string.
                    boolean locked = Objects.equals(activity.getIntent().getStringExtra("key_category_name"),
                            activity.getString(R.string.title_category_foryou));
                    Intent intent = new Intent(activity, KeyboardTryActivity.class);
                    intent.putExtra("type", "theme");
                    intent.putExtra("name", name);
                    intent.putExtra("key_locked", locked);
                    intent.putExtra("index", -1);
                    // Order: start the preview, show the apply ad if one is loaded, then finish,
                    // so this screen is not returned to.
                    activity.startActivity(intent);
                    AdUnit applyAd = AdLoader.INSTANCE.getAd("apply");
                    if (applyAd != null) {
                        applyAd.show(activity);
                    }
                    activity.finish();
                }
                return;
            }
            default: {
                // Reached for every kind outside 0 to 4; true shows the bar and false removes it
                // from layout with GONE.
                ThemeDetailActivity activity = (ThemeDetailActivity) this.target;
                Boolean visible = (Boolean) obj;
                View loadingBar = ((ThemeDetailBinding) activity.getBinding()).loadingBar;
                loadingBar.setVisibility(!visible.booleanValue() ? View.GONE : View.VISIBLE);
                return;
            }
        }
    }
}
