package home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Owner producer of ThemeHomeFragment's view model: the fragment itself. */
public final class ThemeHomeFragment$d extends Lambda implements Function0 {

    public final ThemeHomeFragment fragment;

    public ThemeHomeFragment$d(ThemeHomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
