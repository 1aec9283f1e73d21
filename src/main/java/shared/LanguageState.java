package shared;

import java.util.Locale;

import util.PreferenceUtils;

/** The keyboard's current language subtype (a language tag), kept in the preferences. */
public final class LanguageState {

    public static final String PREF_SUBTYPE = "pref_subtype";
    public static final LanguageState instance = new LanguageState();

    public String subtype = PreferenceUtils.getString(PREF_SUBTYPE, Locale.getDefault().toLanguageTag());

    public void setSubtype(String subtype) {
        this.subtype = subtype;
        PreferenceUtils.putString(PREF_SUBTYPE, subtype);
    }
}
