/*
 * Each invoke returns the host activity's default view model factory, so view models a fragment
 * asks for are built as the activity would build them.
 */
package app.download.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/** The default view model factory of the fragment's activity. */
public final class FactoryProducer implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    public FactoryProducer(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached, so invoke
        // only while it is.
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
