/*
 * Shows a two-column grid of theme thumbnails inside an EmptyLayout that switches between loading,
 * error and content states. initViews builds the grid and its adapter; loadData fetches only while
 * the adapter is empty; loadThemes shows loading and enqueues the request, whose ThemeListCallback
 * fills the adapter or calls showError. The call is passed to addRequest, and onRelease calls
 * cancelRequests then clearRequests.
 */
package themelist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import com.ikeyboard.theme.racing.sports.car.R;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.EmptyLayout;

import themethumb.ThemeThumbAdapter;

public final class ThemeListFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    /**
     * Created in initViews; while null, ThemeListCallback discards fetched thumbnails.
     */
    public ThemeThumbAdapter adapter;

    public TextView emptyButton;

    public TextView emptyTitle;

    public EmptyLayout emptyLayout;

    public RecyclerView recyclerView;

    public static final class Companion {
    }

    /**
     * Static so the callback can pass the fragment in. It returns without change when the fragment
     * is detached or not added, otherwise shows the error state with msg as the title. Any of the
     * views may be null, and a null one is skipped.
     */
    public static final void showError(ThemeListFragment fragment, String msg) {
        if (fragment.isDetached() || !fragment.isAdded()) {
            return;
        }
        EmptyLayout emptyLayout = fragment.emptyLayout;
        if (emptyLayout != null) {
            emptyLayout.showContent(false);
        }

        EmptyLayout emptyLayout2 = fragment.emptyLayout;
        if (emptyLayout2 != null) {
            emptyLayout2.showError(true);
        }

        EmptyLayout emptyLayout3 = fragment.emptyLayout;
        if (emptyLayout3 != null) {
            emptyLayout3.showLoading(false);
        }

        TextView textView = fragment.emptyTitle;
        if (textView != null) {
            textView.setText(msg);
        }
    }

    @Override
    public void onInit() { }

    @Override
    public void initViews(View parent) {
        EmptyLayout emptyLayout = (EmptyLayout) parent.findViewById(R.id.emptyLayout);
        this.emptyLayout = emptyLayout;
        if (emptyLayout != null) {
            emptyLayout.setEmptyLifeCycle(new EmptyLayoutListener(this));
        }

        EmptyLayout emptyLayout2 = this.emptyLayout;
        if (emptyLayout2 != null) {
            emptyLayout2.reset();
        }

        this.recyclerView = (RecyclerView) parent.findViewById(R.id.contentContainer);
        // Span count 2 gives the two columns that the callback's even-position flag refers to.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);

        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }

        ThemeThumbAdapter thumbAdapter = new ThemeThumbAdapter(getContext());
        this.adapter = thumbAdapter;

        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(thumbAdapter);
        }
    }

    @Override
    public void loadData() {
        ThemeThumbAdapter thumbAdapter = this.adapter;
        // An adapter that was never created counts as 0 items, so loadThemes runs; once thumbnails
        // are in, later loadData calls do not fetch again.
        int adapterItemCount = thumbAdapter != null ? thumbAdapter.getItemCount() : 0;
        if (adapterItemCount == 0) {
            loadThemes();
        }
    }

    @Override
    public void onRelease() {
        cancelRequests();
        clearRequests();
    }

    public final void loadThemes() {
        // Loading is shown before the request so the grid stays hidden until ThemeListCallback
        // switches to content or error.
        EmptyLayout emptyLayout = this.emptyLayout;
        if (emptyLayout != null) {
            emptyLayout.showContent(false);
        }

        EmptyLayout emptyLayout2 = this.emptyLayout;
        if (emptyLayout2 != null) {
            emptyLayout2.showError(false);
        }

        EmptyLayout emptyLayout3 = this.emptyLayout;
        if (emptyLayout3 != null) {
            emptyLayout3.showLoading(true);
        }

        retrofit2.Call<ResultData<ThemeList>> call = RequestManager.getInstance().getApi().fetchThemeList("");
        call.enqueue(new ThemeListCallback(this));

        addRequest(call);
    }
}
