package home;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Owner producer of a fragment's view model: the fragment itself. */
public final class OwnerProducer extends Lambda implements Function0 {

    public final Fragment fragment;

    public OwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
