package diy;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.bralerix.event.app.AppEventReporter;
import com.bralerix.plugin.manager.App;

import customtheme.CustomTheme;
import theme.ThemeConfig;
import theme.ThemeInfo;
import utils.AppUtils;

/**
 * State of the DIY theme save screen: the DIY theme (a saved one named by the intent's package, else a new one
 * made from the current theme), its lock state, and what the screen shows of it.
 */
public class DiyThemeSaveViewModel extends ViewModel {
    /** Intent extra: package of a saved DIY theme. */
    public static final String KEY_PACKAGE_NAME = "key_package_name";
    /** Colour keys of the theme used by the preview. */
    public static final String COLOR_BACKGROUND = "colorBackground";
    public static final String COLOR_KEY_TEXT = "colorKeyText";

    public final CustomTheme theme;
    /** The stored theme that the save returned; null until the theme is saved. The apply button applies it. */
    public ThemeInfo changeTheme;
    public final MutableLiveData<ActionType> mutableActionType = new MutableLiveData<>(ActionType.PURCHASE);
    public final LiveData<ActionType> actionType = mutableActionType;
    /** The buttons' state: follows actionType. */
    public final LiveData<DiySaveStatus> themeState = Transformations.map(actionType,
            type -> type == ActionType.APPLY ? DiySaveStatus.APPLY : DiySaveStatus.LOCKED);
    public final MutableLiveData<Boolean> themeApplied = new MutableLiveData<>();
    /** One-shot actions: true once the theme is applied. */
    public final LiveData<Boolean> actionEvent = themeApplied;
    public final MutableLiveData<Boolean> networkError = new MutableLiveData<>();
    /** A status message (string resource) to show. */
    public final MutableLiveData<Integer> status = new MutableLiveData<>();
    /** True while work is in progress. */
    public final MutableLiveData<Boolean> progress = new MutableLiveData<>();
    /** An error message (string resource) to show. */
    public final MutableLiveData<Integer> error = new MutableLiveData<>();
    /** Whether the preview is shown. */
    public final MutableLiveData<Boolean> uiState = new MutableLiveData<>();
    /** The theme for the preview, first and when changed. */
    public final MutableLiveData<CustomTheme> themeNotice = new MutableLiveData<>();
    public final MutableLiveData<CustomTheme> themeNoticeUpdate = new MutableLiveData<>();
    /** The DIY key text colour for the preview, first and when changed. */
    public final MutableLiveData<Integer> diyNotice = new MutableLiveData<>();
    public final MutableLiveData<Integer> diyNoticeUpdate = new MutableLiveData<>();
    /** The theme's data, (re)loaded. */
    public final MutableLiveData<CustomTheme> dataEvent = new MutableLiveData<>();

    public DiyThemeSaveViewModel(Intent intent) {
        theme = loadTheme(intent.getStringExtra(KEY_PACKAGE_NAME));
        themeNotice.setValue(theme);
        Integer keyText = theme.colors.get(COLOR_KEY_TEXT);
        if (keyText != null) {
            diyNotice.setValue(keyText);
        }
    }

    private static CustomTheme loadTheme(String pkg) {
        ThemeConfig config = ThemeConfig.Holder.INSTANCE;
        for (CustomTheme saved : config.getCustomThemes()) {
            if (saved.themePackage.equals(pkg)) {
                return saved;
            }
        }
        ThemeInfo current = config.getCurrentTheme(App.getContext());
        CustomTheme theme = new CustomTheme(null, current == null ? "DIY" : current.title);
        if (current != null) {
            theme.colors.putAll(current.colors);
        }
        return theme;
    }

    /** The screen is left by close or back: reports whether the theme was saved. */
    public void onExit() {
        AppEventReporter.Params params = AppUtils.createEventParams(App.getContext());
        params.put("saved", String.valueOf(theme.isSaved));
        AppEventReporter.report(App.getContext(), "diy_finish_page", "exit", params);
    }
}
