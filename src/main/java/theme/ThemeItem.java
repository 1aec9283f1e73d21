package theme;

/** What is known of a theme for reporting: its name and where it came from. */
public class ThemeItem {
    public String name;
    public String trackId;
    public String source;
}
