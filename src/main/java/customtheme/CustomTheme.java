package customtheme;

import theme.ThemeInfo;

/** A DIY theme the user made; ThemeConfig.saveCustomTheme stores it. */
public class CustomTheme extends ThemeInfo {
    public boolean isSaved;
    /** Path of the key-click sound file chosen in the DIY screen, or null. */
    public String sound;
    public com.bralerix.themecreator.model.ButtonEffectItem buttonEffect;

    public CustomTheme(String themePackage, String title) {
        super(themePackage, title);
    }
}
