package pager;

/** Which app the keyboard preview page at a position shows: WhatsApp, Telegram, then all apps, in turn. */
public final class PreviewPages {

    private PreviewPages() {
    }

    public static boolean isWhatsApp(int position) {
        return position % 3 == 0;
    }

    public static boolean isTelegram(int position) {
        return position % 3 == 1;
    }
}
