package com.bralerix.ui.detail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

/**
 * The wallpaper detail's list (preview row, title, then the more-wallpapers cells from the server) and
 * its unlock state: each value of rewardClick is one click on Unlock; rewardPending is set while that
 * click waits for the rewarded ad to load.
 */
public final class WallpaperDetailViewModel extends ViewModel {

    public boolean rewardPending;
    public final MutableLiveData<Object> rewardClick = new MutableLiveData<>();
    public final MutableLiveData<List<Item>> items = new MutableLiveData<>();

    /** Shows the preview and a loading row, then the more wallpapers (all but this one). */
    public void load(Wallpaper wallpaper, String title) {
        List<Item> head = new ArrayList<>();
        head.add(new WallpaperPreviewItem(wallpaper));
        head.add(new TitleItem(title));
        List<Item> loading = new ArrayList<>(head);
        loading.add(new LoadingItem());
        items.setValue(loading);
        RequestManager.getInstance().getApi().getMoreWallpapers().enqueue(
                new RequestManager.Callback<ResultData<List<Wallpaper>>>() {
                    @Override
                    public void onSuccess(Response<ResultData<List<Wallpaper>>> response, Object body) {
                        List<Item> list = new ArrayList<>(head);
                        List<Wallpaper> more = response.body().data;
                        if (more != null) {
                            for (Wallpaper other : more) {
                                if (wallpaper == null || !Objects.equals(other.key, wallpaper.key)) {
                                    list.add(new WallpaperItem(other));
                                }
                            }
                        }
                        items.setValue(list);
                    }

                    @Override
                    public void onError() {
                        items.setValue(head);
                    }
                });
    }
}
