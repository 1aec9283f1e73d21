package base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.bralerix.event.app.AppEventReporter;

/**
 * An activity whose content is a view binding. onCreate builds the binding, sets it as content, then runs
 * loadIntentData, initViews and initObservers; inactive is true while the activity is paused.
 */
public abstract class BindingActivity<VB extends ViewBinding> extends AppCompatActivity {

    public boolean inactive;
    private VB binding;

    /** The binding of a raw subclass; typed subclasses override inflateBinding instead. */
    public ViewBinding createBinding() {
        throw new IllegalStateException("override createBinding or inflateBinding");
    }

    @SuppressWarnings("unchecked")
    protected VB inflateBinding() {
        return (VB) createBinding();
    }

    public VB getBinding() {
        return binding;
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public void initWindow() {
    }

    public void loadIntentData() {
    }

    public void initViews() {
    }

    public void initObservers() {
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initWindow();
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());
        loadIntentData();
        initViews();
        initObservers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        inactive = false;
        AppEventReporter.report(this, getPageName(), "show", null);
    }

    @Override
    protected void onPause() {
        inactive = true;
        super.onPause();
    }
}
