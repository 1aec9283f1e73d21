package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.manager.App;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's cool fonts, kept in the shared preferences "cool_font": "my_fonts" holds the saved
 * fonts as a JSON list, "current_font" + key the font in use as a JSON object.
 */
public final class CoolFontRepository {
    private static final CoolFontRepository INSTANCE = new CoolFontRepository();

    private final Gson gson = new Gson();

    public static CoolFontRepository getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("cool_font", Context.MODE_PRIVATE);
    }

    /** The saved fonts, never null. */
    public List<ZalleRioResouce> getMyCoolFonts() {
        List<ZalleRioResouce> fonts = gson.fromJson(prefs().getString("my_fonts", "[]"),
                new TypeToken<List<ZalleRioResouce>>() { }.getType());
        return fonts != null ? fonts : new ArrayList<>();
    }

    /** The font in use for key ("" is the default), or null when none is set. */
    public ZalleRioResouce getCurrentFont(String key) {
        String json = prefs().getString("current_font" + key, null);
        return json == null ? null : gson.fromJson(json, ZalleRioResouce.class);
    }
}
