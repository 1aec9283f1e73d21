/*
 * Handles the result of the theme list request started by ThemeListFragment.loadThemes. A reply is
 * dropped while the fragment is detached or not added. A usable list switches the EmptyLayout to
 * content and refills the fragment's adapter with thumbnails, after themes that are already
 * present may be pulled out. An empty reply, request error, network failure or server error goes
 * through ThemeListFragment.showError with a message.
 */
package themelist;

import android.app.Activity;
import android.text.TextUtils;

import com.ikeyboard.theme.racing.sports.car.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.plugin.manager.App;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.widget.EmptyLayout;

import theme.ThemeConfig;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Response;

import themethumb.ThemeThumbAdapter;

import util.PackageUtils;

public final class ThemeListCallback extends RequestManager.Callback {
    public final ThemeListFragment fragment;

    public ThemeListCallback(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response response, Object responseBody) {
        ResultData data = (ResultData) responseBody;
        // Nothing is shown while the fragment has no activity, the activity is finishing, or the
        // fragment is detached; the reply is then dropped without touching any view.
        if (this.fragment.getActivity() != null) {
            Activity activity = this.fragment.getActivity();
            if (activity == null || !activity.isFinishing()) {
                if (this.fragment.isDetached() || !this.fragment.isAdded()) {
                    return;
                }
                ThemeList themeList = null;
                // The list is read from response.body(). A null response, result, data or list falls
                // through to the empty_data error below.
                if ((response != null ? (ResultData) response.body() : null) != null) {
                    ResultData result = (ResultData) response.body();
                    if (result != null) {
                        themeList = (ThemeList) result.data;
                    }
                    if (themeList != null && themeList.themeList != null) {
                        ThemeListFragment target = fragment;
                        ThemeListFragment.Companion companion = ThemeListFragment.Companion;
                        if (target.isDetached() || !target.isAdded()) {
                            return;
                        }

                        // Content visible, error and loading hidden: the reverse of showError.
                        EmptyLayout emptyLayout = target.emptyLayout;
                        if (emptyLayout != null) {
                            emptyLayout.showContent(true);
                        }

                        EmptyLayout emptyLayout2 = target.emptyLayout;
                        if (emptyLayout2 != null) {
                            emptyLayout2.showError(false);
                        }

                        EmptyLayout emptyLayout3 = target.emptyLayout;
                        if (emptyLayout3 != null) {
                            emptyLayout3.showLoading(false);
                        }
                        ArrayList thumbs = new ArrayList();
                        int size = themeList.themeList.size();
                        for (int i = 0; i < size; i++) {
                            Theme theme = themeList.themeList.get(i);
                            boolean isCustomTheme;
                            // A theme counts as present when its package is installed or
                            // ThemeConfig holds it, and only such themes can be removed below.
                            if (!PackageUtils.isInstalled(App.getContext(), theme.pkg_name)
                                    && !ThemeConfig.Holder.INSTANCE.hasTheme(theme.pkg_name)) {
                                isCustomTheme = false;
                            } else {
                                isCustomTheme = true;
                            }
                            // Filtering stops once the list is down to 8 themes; the rest are
                            // still shown.
                            if (isCustomTheme && size > 8) {
                                // Removing shifts the next theme into slot i, so i and size step
                                // back to revisit it. Example: ten themes with the first two
                                // present: index 0 is removed (size 9), the new index 0 is removed
                                // (size 8), and present themes after that stay. This changes the
                                // list inside the response too.
                                themeList.themeList.remove(i);
                                size--;
                                i--;
                            } else {
                                String str = theme.preview;
                                // The compressed preview is used whenever it is non-empty.
                                if (!TextUtils.isEmpty(theme.previewCompress)) {
                                    str = theme.previewCompress;
                                }
                                // Removed themes are gone from the list, so i equals this
                                // thumbnail's position in thumbs, and the last flag is true for
                                // positions 0, 2, 4 and so on, which in the fragment's two-span
                                // grid start each row.
                                SingleCategoryThemeThumb singleCategoryThemeThumb = new SingleCategoryThemeThumb(str, "GET", theme.pkg_name, theme.download_url, theme.key, theme.name, i%2 == 0);
                                thumbs.add(singleCategoryThemeThumb);
                            }
                        }

                        ThemeThumbAdapter adapter = target.adapter;
                        // The adapter is null only before initViews; the thumbnails are then
                        // discarded even though content is already showing.
                        if (adapter == null) return;
                        // Items are replaced rather than appended, so a repeated reply does not
                        // duplicate thumbnails.
                        adapter.items.clear();
                        adapter.items.addAll(thumbs);
                        adapter.notifyDataSetChanged();

                        return;
                    }
                }

                String string = this.fragment.getString(R.string.empty_data);
                ThemeListFragment.showError(this.fragment, string);
            }
        }
    }

    @Override
    public void onError(RequestManager.Error error, String msg) {
        // The request's message goes straight to showError, which does its own detached check.
        ThemeListFragment.showError(this.fragment, msg);
    }

    @Override
    public void onNetworkError(IOException e) {
        if (this.fragment.getActivity() != null) {
            Activity activity = this.fragment.getActivity();
            if (activity == null || !activity.isFinishing()) {
                if (this.fragment.isDetached() || !this.fragment.isAdded()) {
                    return;
                }
                // getString needs the fragment's context, so the message is only shown while one
                // exists.
                if (this.fragment.getContext() != null) {
                    String string = this.fragment.getString(R.string.server_error_text);
                    ThemeListFragment.showError(this.fragment, string);
                }
            }
        }
    }

    @Override
    public void onServerError(Response response, String msg) {
        ThemeListFragment.showError(this.fragment, "Server Error!");
    }
}
