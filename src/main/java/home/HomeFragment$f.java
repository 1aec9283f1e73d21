package home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Owner producer of HomeFragment's view model: the fragment itself. */
public final class HomeFragment$f extends Lambda implements Function0 {

    public final HomeFragment fragment;

    public HomeFragment$f(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
