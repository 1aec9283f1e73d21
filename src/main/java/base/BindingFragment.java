/*
 * Builds the fragment's view from a subclass's binding and turns resume, pause and hide changes
 * into one visibility callback. A fragment counts as visible only when resumed and not hidden, so
 * onHiddenChanged reports only while resumed, and onPause always reports false.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A fragment whose view is a view binding: onViewCreated runs initViews, setListeners and initObservers;
 * onVisibleChanged tells when the fragment is shown (resumed and not hidden) or not.
 */
public abstract class BindingFragment<VB extends ViewBinding> extends Fragment {

    public VB binding;

    public abstract VB createBinding(LayoutInflater inflater, ViewGroup container);

    public void initViews() {
    }

    public void setListeners() {
    }

    public void initObservers() {
    }

    public void onVisibleChanged(boolean visible) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setListeners();
        initObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still resumes with its host; this check keeps onVisibleChanged(true)
        // from firing for a fragment the user cannot see.
        if (!isHidden()) {
            onVisibleChanged(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Fires even for a fragment already hidden, so subclasses may get false twice in a row.
        onVisibleChanged(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            onVisibleChanged(!hidden);
        }
    }
}
