package menu;

/** One row of the settings menu; type picks the action (see AppSettingsActivity). */
public final class SettingItem {

    public final int type;
    public final int titleRes;
    public final int iconRes;
    // Id of the row's view, so that each row can be found by name.
    public final int viewId;

    public SettingItem(int type, int titleRes, int iconRes, int viewId) {
        this.type = type;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.viewId = viewId;
    }
}
