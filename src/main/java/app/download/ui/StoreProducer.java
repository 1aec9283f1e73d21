package app.download.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/** The view model store of the fragment's activity, so the fragment shares the activity's view models. */
public final class StoreProducer implements Function0<ViewModelStore> {
    public final Fragment fragment;

    public StoreProducer(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelStore invoke() {
        return fragment.requireActivity().getViewModelStore();
    }
}
