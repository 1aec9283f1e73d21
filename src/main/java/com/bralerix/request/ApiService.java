package com.bralerix.request;

import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.model.app.ResultData;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import home.HomeTab;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;

/** The server's endpoints (Retrofit). */
public interface ApiService {
    /** The theme list of a category key ("" for all). */
    @GET("theme/list")
    Call<ResultData<ThemeList>> fetchThemeList(@Query("key") String key);

    /** One theme by its store key. */
    @GET("theme/detail")
    Call<ResultData<Theme>> getThemeDetail(@Query("key") String key);

    /** A page of popular cool fonts. */
    @GET("zallerio/list")
    Call<ResultData<ZalleRioEntity>> getZalleRioList(@Query("page") String page);

    /** A file of the server (a pack), streamed. */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /** More wallpapers, for the wallpaper detail page. */
    @GET("wallpaper/more")
    Call<ResultData<List<Wallpaper>>> getMoreWallpapers();

    /** The home screen's tabs: title and request key of each. */
    @GET("home/tabs")
    Call<ResultData<List<HomeTab>>> getHomeTabs();

    /** Page {@code page} (from 1) of a home tab's themes; an empty page ends the list. */
    @GET("home/themes/{key}")
    Call<ResultData<List<PageItem>>> getThemePages(@Path("key") String key, @Query("page") int page);
}
