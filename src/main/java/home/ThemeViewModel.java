package home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * A home tab's themes, loaded page by page for its request key. The first page shows loadingState while
 * it loads, a later one a LoadingItem row at the end; a failed load sets loadFailed (seen as errorState),
 * and the same page is asked again by the next loadThemes(). An empty page ends the list.
 */
public final class ThemeViewModel extends ViewModel {

    public String requestKey = "";
    public final MutableLiveData<List<Item>> themeItems = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> loadFailed = new MutableLiveData<>(Boolean.FALSE);
    public final LiveData<Boolean> errorState = loadFailed;

    private final List<Item> loaded = new ArrayList<>();
    private int page;
    private boolean loading;
    private boolean hasMore = true;

    public boolean canLoadMore() {
        return hasMore && !loading;
    }

    /** Loads the next page of themes, unless one is loading or the list has ended. */
    public void loadThemes() {
        if (!canLoadMore()) {
            return;
        }
        loading = true;
        if (loaded.isEmpty()) {
            loadingState.setValue(Boolean.TRUE);
        } else {
            List<Item> items = new ArrayList<>(loaded);
            items.add(new LoadingItem());
            themeItems.setValue(items);
        }
        RequestManager.getInstance().getApi().getThemePages(requestKey, page + 1)
                .enqueue(new RequestManager.Callback<ResultData<List<PageItem>>>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onSuccess(Response<ResultData<List<PageItem>>> response, Object body) {
                        List<PageItem> pageItems = body == null ? null : ((ResultData<List<PageItem>>) body).data;
                        if (pageItems == null || pageItems.isEmpty()) {
                            hasMore = false;
                        } else {
                            page++;
                            for (PageItem pageItem : pageItems) {
                                loaded.add(new ThemePageItem(pageItem));
                            }
                        }
                        finish(false);
                    }

                    @Override
                    public void onError(RequestManager.Error error, String msg) {
                        finish(true);
                    }
                });
    }

    private void finish(boolean failed) {
        loading = false;
        themeItems.setValue(new ArrayList<>(loaded));
        loadingState.setValue(Boolean.FALSE);
        if (failed) {
            loadFailed.setValue(Boolean.TRUE);
        }
    }
}
