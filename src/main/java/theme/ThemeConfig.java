package theme;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.racing.sports.car.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import config.ThemeListener;
import customtheme.CustomTheme;
import externaltheme.ExternalTheme;
import livetheme.LiveTheme;
import packagetheme.PackageTheme;

/**
 * The app's theme registry. It finds a theme by package among: this app's own theme and other
 * installed theme packages, downloaded packs (a folder files/themes/&lt;package&gt; holding a
 * "title" text file, optional "&lt;key&gt;.png" previews, and a "live" file for live themes), the
 * saved DIY themes, and the built-in fallback themes. It keeps and persists the current theme.
 */
public class ThemeConfig {
    public static final class Holder {
        public static final ThemeConfig INSTANCE = new ThemeConfig();
    }

    private static final String PREFS = "theme_config";
    private static final String KEY_CURRENT = "current_theme";
    private static final String KEY_CUSTOM = "custom_themes";

    /** The applied theme; this app's own theme until another is applied. */
    public ThemeInfo currentTheme;
    public ThemeListener listener;
    public final Cache cache = new Cache();
    private ArrayList<CustomTheme> customThemes;

    ThemeConfig() {
        if (App.getInstance() != null) {
            currentTheme = load(App.getContext());
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static File getPackDir(Context context, String packageName) {
        return new File(new File(context.getFilesDir(), "themes"), packageName);
    }

    private ThemeInfo load(Context context) {
        String pkg = prefs(context).getString(KEY_CURRENT, context.getPackageName());
        ThemeInfo theme = find(pkg);
        return theme != null ? theme : findPackageTheme(context.getPackageName());
    }

    private ThemeInfo find(String pkg) {
        ThemeInfo theme = findPackageTheme(pkg);
        if (theme == null) theme = findExternalTheme(pkg);
        if (theme == null) theme = findOtherTheme(pkg);
        if (theme == null) theme = findFallbackTheme(pkg);
        return theme;
    }

    /** This app's theme, or an installed package that holds a "keyboard_preview" drawable. */
    public PackageTheme findPackageTheme(String pkg) {
        Context context = App.getContext();
        if (pkg == null || pkg.isEmpty()) return null;
        if (pkg.equals(context.getPackageName())) {
            return new PackageTheme(context, pkg, context.getString(R.string.app_name));
        }
        try {
            android.content.pm.PackageManager pm = context.getPackageManager();
            CharSequence label = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0));
            PackageTheme theme = new PackageTheme(context, pkg, label.toString());
            return theme.getPreviewDrawable("keyboard_preview") != null ? theme : null;
        } catch (Exception e) {
            return null;
        }
    }

    public ExternalTheme findExternalTheme(String pkg) {
        File dir = packDir(pkg);
        if (dir == null || new File(dir, "live").exists()) return null;
        return new ExternalTheme(pkg, packTitle(dir, pkg), dir);
    }

    /** A saved DIY theme or a live theme of that package. */
    public ThemeInfo findOtherTheme(String pkg) {
        for (CustomTheme theme : getCustomThemes()) {
            if (theme.themePackage.equals(pkg)) return theme;
        }
        File dir = packDir(pkg);
        if (dir != null && new File(dir, "live").exists()) {
            return new LiveTheme(pkg, packTitle(dir, pkg), dir);
        }
        return null;
    }

    /** The built-in themes, by package. */
    public ThemeInfo findFallbackTheme(String pkg) {
        if ("default".equals(pkg)) return new ThemeInfo(pkg, "Default");
        if ("wind".equals(pkg)) {
            ThemeInfo wind = new ThemeInfo(pkg, "Wind");
            wind.colors.put("colorSuggested", 0xFF1E88E5);
            return wind;
        }
        return null;
    }

    private File packDir(String pkg) {
        if (pkg == null || pkg.isEmpty()) return null;
        File dir = getPackDir(App.getContext(), pkg);
        return dir.isDirectory() ? dir : null;
    }

    private static String packTitle(File dir, String pkg) {
        try {
            return new String(Files.readAllBytes(new File(dir, "title").toPath()), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return pkg;
        }
    }

    public boolean hasTheme(String pkg) {
        return findExternalTheme(pkg) != null || findOtherTheme(pkg) != null;
    }

    public ThemeInfo getCurrentTheme(Context context) {
        if (currentTheme == null) {
            currentTheme = load(context);
        }
        return currentTheme;
    }

    public boolean isThemeApplied(String pkg) {
        ThemeInfo theme = getCurrentTheme(App.getContext());
        return theme != null && pkg.equals(theme.themePackage);
    }

    /** Makes the theme the current one, persists it and tells the listener. */
    public void applyTheme(ThemeInfo theme) {
        currentTheme = theme;
        prefs(App.getContext()).edit().putString(KEY_CURRENT, theme.themePackage).apply();
        if (listener != null) {
            listener.onUpdate(theme);
        }
    }

    public int getThemeColor(String key, int def) {
        Integer color = currentTheme == null ? null : currentTheme.colors.get(key);
        return color != null ? color : def;
    }

    public List<CustomTheme> getCustomThemes() {
        if (customThemes == null) {
            customThemes = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(prefs(App.getContext()).getString(KEY_CUSTOM, "[]"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    CustomTheme theme = new CustomTheme(item.getString("pkg"), item.optString("title"));
                    theme.isSaved = true;
                    theme.sound = item.optString("sound", null);
                    JSONObject colors = item.getJSONObject("colors");
                    for (java.util.Iterator<String> keys = colors.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        theme.colors.put(key, colors.getInt(key));
                    }
                    customThemes.add(theme);
                }
            } catch (JSONException ignored) {
                // a damaged list reads as empty
            }
        }
        return customThemes;
    }

    /** Stores the DIY theme (title, sound, colours; a new one gets its own package id) and returns it. */
    public CustomTheme saveCustomTheme(CustomTheme theme) {
        if (theme.themePackage == null || theme.themePackage.isEmpty()) {
            theme.themePackage = "custom_" + System.currentTimeMillis();
        }
        List<CustomTheme> themes = getCustomThemes();
        for (int i = themes.size() - 1; i >= 0; i--) {
            if (themes.get(i).themePackage.equals(theme.themePackage)) themes.remove(i);
        }
        themes.add(theme);
        JSONArray array = new JSONArray();
        try {
            for (CustomTheme item : themes) {
                array.put(new JSONObject().put("pkg", item.themePackage).put("title", item.title)
                        .put("sound", item.sound).put("colors", new JSONObject(item.colors)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs(App.getContext()).edit().putString(KEY_CUSTOM, array.toString()).apply();
        return theme;
    }

    /** Tells the listener that the stored themes changed. */
    public void notifyChanged() {
        if (listener != null) {
            listener.onUpdate(null);
        }
    }

    /** Drops what was read from storage, so the themes and the current theme are read again. */
    public final class Cache {
        public void invalidate() {
            customThemes = null;
            currentTheme = null;
            if (App.getInstance() != null) {
                currentTheme = load(App.getContext());
            }
        }
    }
}
