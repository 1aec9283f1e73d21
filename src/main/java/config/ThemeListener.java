package config;

/** Told when the themes or the current theme change; the argument is the applied theme, or null. */
public interface ThemeListener {
    void onUpdate(Object theme);
}
