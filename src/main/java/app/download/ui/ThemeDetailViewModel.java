/*
 * Holds the detail screen's theme and works out its pack's DownloadState from three checks in
 * order: an installed package, ThemeConfig.Holder.INSTANCE.hasTheme, then
 * PackThemeDownloadService's status for the download URL. setTheme records the URL and package and
 * then always recomputes the state, so downloadState gets a value after every theme change.
 * Several mutable LiveData fields are paired with a read-only LiveData view of the same object for
 * observers. reportTryout sends an analytics event built from packageName and source.
 */
package app.download.ui;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.event.app.AppEventReporter;
import com.bralerix.plugin.manager.App;
import com.bralerix.service.PackThemeDownloadService;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import theme.ThemeConfig;
import util.PackageUtils;
import utils.AppUtils;

/** The theme shown on the detail screen and the state of its pack download. */
public final class ThemeDetailViewModel extends ViewModel {
    /**
     * Set only by setTheme from a non-null theme, so it stays null until then, and
     * refreshDownloadState passes it to getStatus as it stands.
     */
    public String downloadUrl;
    /**
     * setTheme overwrites this only while it is blank, so a package set earlier is kept.
     */
    public String packageName = "";
    public String source = "";
    public boolean forVip;

    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<Theme> theme = new MutableLiveData<>();
    public final MutableLiveData<DownloadState> downloadState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> themeMissing = new MutableLiveData<>();
    /**
     * Same object as themeMissing, typed as LiveData so observers cannot set it; the other *State
     * fields pair up the same way.
     */
    public final LiveData<Boolean> themeMissingState = themeMissing;
    public final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();
    public final LiveData<Integer> downloadProgressState = downloadProgress;
    public final MutableLiveData<Boolean> showTip = new MutableLiveData<>();
    public final LiveData<Boolean> showTipState = showTip;
    public final MutableLiveData<Boolean> downloadStarted = new MutableLiveData<>();
    public final LiveData<Boolean> downloadStartedState = downloadStarted;

    /** Shows the theme (null in setup mode): its pack URL, its package when the intent gave none, and its state. */
    public void setTheme(Theme value) {
        if (value != null) {
            downloadUrl = value.download_url;
            // trim() makes a whitespace-only name count as blank, so "  " is replaced by the
            // theme's pkg_name when that is non-null.
            if (packageName.trim().isEmpty() && value.pkg_name != null) {
                packageName = value.pkg_name;
            }
        }
        // LiveData.setValue must run on the main thread, so setTheme has to be called there too.
        theme.setValue(value);
        refreshDownloadState();
    }

    /** Works the state out: an installed package, a pack ThemeConfig holds, else the download's status. */
    public void refreshDownloadState() {
        DownloadState state;
        // Order matters: an installed package wins over a pack ThemeConfig holds, and either wins
        // over any download status.
        if (PackageUtils.isInstalled(App.getContext(), packageName)) {
            state = DownloadState.INSTALLED;
        } else if (ThemeConfig.Holder.INSTANCE.hasTheme(packageName)) {
            state = DownloadState.DOWNLOADED;
        } else {
            switch (PackThemeDownloadService.getStatus(downloadUrl)) {
                case PackThemeDownloadService.STATUS_WAITING:
                    state = DownloadState.WAITING;
                    break;
                case PackThemeDownloadService.STATUS_DOWNLOADING:
                    state = DownloadState.DOWNLOADING;
                    break;
                case PackThemeDownloadService.STATUS_FAILED:
                    state = DownloadState.FAILED;
                    break;
                // Any status not listed above maps to NOT_DOWNLOADED.
                default:
                    state = DownloadState.NOT_DOWNLOADED;
                    break;
            }
        }
        downloadState.setValue(state);
    }

    /** Reports that the tryout was opened from this screen, and from where (label). */
    public void reportTryout(Context context, String label, boolean setupMode) {
        AppEventReporter.Params params = AppUtils.createEventParams(context);
        // In setup mode the key is this app's own package name instead of the theme's.
        params.put("key", setupMode ? context.getPackageName() : packageName);
        params.put("label", label);
        params.put("source", source);
        AppEventReporter.report(context, "theme_detail_page", "tryout", params);
    }
}
