package app.observers;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import ads.AdLoader;
import ads.AdUnit;

import analytics.EventReporter;

import com.ikeyboard.theme.racing.sports.car.R;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.KeyboardTryActivity;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.DiyThemeSaveBinding;
import databinding.HomeBinding;
import databinding.SoundContentBinding;
import databinding.ThemeDetailBinding;

import diy.DiySaveStatus;

import home.HomeFragment;

import state.LoadState;

import strings.StringChecks;

import java.util.Objects;

/**
 * Routes one LiveData callback to one of several screens by kind. target must be the class that
 * this kind's branch casts to, or onChanged throws ClassCastException.
 */
public final class ChangeObserver implements Observer {

    public final int kind;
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
                // A null value throws here on unboxing. Only 0 to 100 updates the bar and label,
                // so values outside that range are ignored.
                int value = progress;
                if (value >= 0 && value < 101) {
                    ((SoundContentBinding) activity.getBinding()).setProgress(progress);
                    ((SoundContentBinding) activity.getBinding()).setProgressText(progress + "%");
                }
                // Exactly 100 also reveals the done view, and nothing here hides it again.
                if (progress.intValue() == 100) {
                    ((SoundContentBinding) activity.getBinding()).doneView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 1: {
                DiyThemeSaveActivity activity = (DiyThemeSaveActivity) this.target;
                DiySaveStatus status = (DiySaveStatus) obj;
                // APPLY shows the apply button. Any other status, including null, shows the ad
                // background and unlock label instead.
                if (status == DiySaveStatus.APPLY) {
                    View applyView = ((DiyThemeSaveBinding) activity.getBinding()).tvDiyThemeSaveApply;
                    applyView.setVisibility(View.VISIBLE);
                    View adBackground = ((DiyThemeSaveBinding) activity.getBinding()).bgAdView;
                    com.google.gson.internal.f.I(adBackground);
                    AppCompatTextView adUnlock = ((DiyThemeSaveBinding) activity.getBinding()).tvAdUnlock;
                    com.google.gson.internal.f.I(adUnlock);
                    ProgressBar loading = ((DiyThemeSaveBinding) activity.getBinding()).loadingIV;
                    com.google.gson.internal.f.I(loading);
                } else {
                    AppCompatTextView applyView = ((DiyThemeSaveBinding) activity.getBinding()).tvDiyThemeSaveApply;
                    com.google.gson.internal.f.I(applyView);
                    ProgressBar loading = ((DiyThemeSaveBinding) activity.getBinding()).loadingIV;
                    com.google.gson.internal.f.I(loading);
                    View adBackground = ((DiyThemeSaveBinding) activity.getBinding()).bgAdView;
                    adBackground.setVisibility(View.VISIBLE);
                    View adUnlock = ((DiyThemeSaveBinding) activity.getBinding()).tvAdUnlock;
                    adUnlock.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 2: {
                WallpaperDetailActivity activity = (WallpaperDetailActivity) this.target;
                // The emitted value is ignored, and each emission counts as one reward click.
                AdLoader adLoader = AdLoader.INSTANCE;
                AdUnit rewarded = adLoader.getAdUnit("general_rewarded");
                // A ready ad is shown at once. Otherwise rewardPending records the request, a load
                // starts and adLoading is raised.
                if (rewarded != null && rewarded.isReady(null)) {
                    AdUnit readyAd = adLoader.getAdUnit("general_rewarded");
                    if (readyAd != null) {
                        readyAd.show(activity);
                    }
                } else {
                    activity.getDetailViewModel().rewardPending = true;
                    adLoader.load(activity, "general_rewarded", null);
                    activity.getAdViewModel().adLoading.setValue(Boolean.TRUE);
                }
                // Reported on every click, whether or not an ad was shown.
                EventReporter.report(activity.getApplicationContext(), "wallpaper_detail_page", "reward_click",
                        activity.getReportExtra());
                return;
            }
            case 3: {
                HomeFragment fragment = (HomeFragment) this.target;
                LoadState state = (LoadState) obj;
                ((HomeBinding) fragment.viewBinding).statusView.setErrorVisible(false);
                ((HomeBinding) fragment.viewBinding).statusView.setLoadingVisible(false);
                // Switching on a null enum would throw, so null is checked first.
                if (state != null) {
                    switch (state) {
                        case LOADING:
                            ((HomeBinding) fragment.viewBinding).statusView.setLoadingVisible(true);
                            break;
                        case ERROR:
                            ((HomeBinding) fragment.viewBinding).statusView.setErrorVisible(true);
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
                // A null or blank name does nothing and keeps this screen open.
                if (name != null && !StringChecks.isBlank(name)) {
                    // Locked only when the launch category equals the localized for-you title. A
                    // missing extra compares unequal.
                    boolean locked = Objects.equals(activity.getIntent().getStringExtra("key_category_name"),
                            activity.getString(R.string.title_category_foryou));
                    Intent intent = new Intent(activity, KeyboardTryActivity.class);
                    intent.putExtra("type", "theme");
                    intent.putExtra("name", name);
                    intent.putExtra("key_locked", locked);
                    intent.putExtra("index", -1);
                    activity.startActivity(intent);
                    // The try screen is started first, then the apply ad is shown on this
                    // activity, and only then does it finish.
                    AdUnit applyAd = AdLoader.INSTANCE.getAdUnit("apply");
                    if (applyAd != null) {
                        applyAd.show(activity);
                    }
                    activity.finish();
                }
                return;
            }
            default: {
                // Any kind other than 0 to 4 lands here. A null Boolean throws on unboxing.
                ThemeDetailActivity activity = (ThemeDetailActivity) this.target;
                Boolean visible = (Boolean) obj;
                View loadingBar = ((ThemeDetailBinding) activity.getBinding()).loadingBar;
                loadingBar.setVisibility(!visible.booleanValue() ? View.GONE : View.VISIBLE);
                return;
            }
        }
    }
}
