/*
 * Lets a dialog subclass supply a view binding whose root becomes the dialog content, then runs
 * bindViews before setupObservers so observers can rely on wired views.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/** A dialog fragment whose view is a view binding: onViewCreated runs bindViews, then setupObservers. */
public abstract class BaseBindingDialogFragment<VB extends ViewBinding> extends BaseDialogFragment {

    public VB binding;

    public abstract VB createBinding(LayoutInflater inflater, ViewGroup container);

    public void bindViews() {
    }

    public void setupObservers() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before the root is returned, so bindViews and setupObservers can reach it.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        setupObservers();
    }
}
