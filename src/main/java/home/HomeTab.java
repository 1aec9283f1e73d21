package home;

/** A home tab as the server lists it: its title and the key its themes are requested by. */
public final class HomeTab {

    public String title;
    public String key;
}
