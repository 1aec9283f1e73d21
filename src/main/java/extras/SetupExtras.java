package extras;

import android.os.Bundle;

import com.bralerix.plugin.manager.App;

import theme.ThemeConfig;
import theme.ThemeInfo;

/** The "extra_bundle" handed to the keyboard setup screen: name, key and source of the theme. */
public final class SetupExtras {

    private SetupExtras() {
    }

    public static Bundle build(String name, String key, String source) {
        Bundle bundle = new Bundle(3);
        bundle.putString("name", name);
        bundle.putString("key", key);
        bundle.putString("source", source);
        return bundle;
    }

    /** The bundle for the current theme. */
    public static Bundle create() {
        ThemeInfo theme = ThemeConfig.Holder.INSTANCE.getCurrentTheme(App.getContext());
        if (theme == null) {
            return build("", "", "");
        }
        return build(theme.title, theme.themePackage, theme.source != null ? theme.source : "");
    }
}
