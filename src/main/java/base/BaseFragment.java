/*
 * Splits a fragment's lifecycle into hooks: onInit once per creation, initViews then loadData each
 * time a view is made, and onRelease before each view is torn down. Subclasses may swap the layout
 * through getLayoutId. Retrofit calls given to addRequest are kept in a list; cancelRequests
 * cancels them but leaves them listed, and clearRequests only empties the list, so a reset needs
 * both.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ikeyboard.theme.racing.sports.car.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * A fragment with a content list and an empty layout (R.layout.fragment_base): onInit on create,
 * initViews and loadData once the view exists, onRelease when the view goes. Keeps its Retrofit calls.
 */
public abstract class BaseFragment extends Fragment {

    private final List<Call<?>> requests = new ArrayList<>();

    public void onInit() {
    }

    public void initViews(View parent) {
    }

    public void loadData() {
    }

    public void onRelease() {
    }

    public int getLayoutId() {
        return R.layout.fragment_base;
    }

    public final void addRequest(Call<?> call) {
        requests.add(call);
    }

    public final void cancelRequests() {
        for (Call<?> call : requests) {
            call.cancel();
        }
    }

    public final void clearRequests() {
        requests.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs first so loadData can put its results into views that already exist.
        initViews(view);
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the view still exists while subclasses release it.
        onRelease();
        super.onDestroyView();
    }
}
