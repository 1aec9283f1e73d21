package keyboard;

import java.util.Locale;

/** The keyboard's locales. No keyboard service runs in this app, so the current one is the system's. */
public final class KeyboardLocales {
    public static final KeyboardLocales instance = new KeyboardLocales();

    private KeyboardLocales() {
    }

    public Locale getCurrentLocale() {
        return Locale.getDefault();
    }
}
