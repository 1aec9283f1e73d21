/*
 * Supplies the settings menu's rows as one LiveData list that a screen observes. Each row pairs an
 * id with a title string, an icon and a menu id.
 */
package menu;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ikeyboard.theme.racing.sports.car.R;

import java.util.Arrays;
import java.util.List;

/** Holds the settings menu's rows. */
public final class SettingsViewModel extends ViewModel {

    /**
     * The LiveData starts filled, so an observer gets the rows on first delivery. The ids are not
     * consecutive (1, 3, 5, 6, 7, 9, 11). Arrays.asList gives a fixed-size list, so adding or
     * removing rows in place throws UnsupportedOperationException; post a new list instead.
     */
    public final MutableLiveData<List<SettingItem>> items = new MutableLiveData<>(Arrays.asList(
            new SettingItem(1, R.string.title_dictionary, R.drawable.ic_setting_dictionary, R.id.menu_dictionary),
            new SettingItem(3, R.string.title_language, R.drawable.ic_setting_language, R.id.menu_language),
            new SettingItem(5, R.string.title_settings, R.drawable.ic_setting_settings, R.id.menu_settings),
            new SettingItem(6, R.string.title_feedback, R.drawable.ic_setting_feedback, R.id.menu_feedback),
            new SettingItem(7, R.string.title_faq, R.drawable.ic_setting_faq, R.id.menu_faq),
            new SettingItem(9, R.string.title_about, R.drawable.ic_setting_about, R.id.menu_about),
            new SettingItem(11, R.string.title_share, R.drawable.ic_setting_share, R.id.menu_share)));
}
