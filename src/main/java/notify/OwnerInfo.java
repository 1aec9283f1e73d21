package notify;

/** Where the DIY theme's background picture came from: its online url, or null for the user's own picture. */
public final class OwnerInfo {
    public static String url;

    private OwnerInfo() {
    }
}
