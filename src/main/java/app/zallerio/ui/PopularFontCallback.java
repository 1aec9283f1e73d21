/*
 * Handles the reply to the popular-font request that ZalleRioPanel starts. On success it drops the
 * fonts the user already has, matched by preview. It then appends the rest to the panel's popular
 * adapter until the list holds eleven items, and adds a trailing "more" action once that cap is
 * reached. On failure it only shows a network-error toast.
 */
package app.zallerio.ui;

import android.text.TextUtils;

import com.ikeyboard.theme.racing.sports.car.R;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.menu.model.Item;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.List;
import java.util.ListIterator;

import common.CoolFontRepository;

import retrofit2.Response;

import util.ToastUtil;

public final class PopularFontCallback extends RequestManager.Callback {
    public final ZalleRioPanel owner;

    public PopularFontCallback(ZalleRioPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onError() {
        ToastUtil.show(R.string.connection_error_network);
    }

    @Override
    public final void onSuccess(Response call, Object result) {
        ResultData resultData = (ResultData) result;
        ZalleRioEntity zalleRioEntity = (ZalleRioEntity) resultData.data;
        if (zalleRioEntity != null) {
            final ZalleRioPanel zalleRioPanel = this.owner;
            List<ZalleRioResouce> list = zalleRioEntity.getList();
            // Nothing changes if the panel's adapter is still unset or the response list is null
            // or empty.
            if (zalleRioPanel.popularAdapter != null && list != null && !list.isEmpty()) {
                List<Item> items = zalleRioPanel.popularAdapter.items;
                List<ZalleRioResouce> myFonts = CoolFontRepository.getInstance().getMyCoolFonts();
                // Skip popular fonts the user already has
                ListIterator<ZalleRioResouce> listIterator = list.listIterator();
                while (listIterator.hasNext()) {
                    ZalleRioResouce next = listIterator.next();
                    // Fonts with an empty preview are never removed, because matching is done only
                    // by preview string.
                    if (!TextUtils.isEmpty(next.mPreview)) {
                        for (ZalleRioResouce myFont : myFonts) {
                            if (next.mPreview.equals(myFont.mPreview)) {
                                // Removing through the iterator keeps the traversal valid. The
                                // break stops the inner loop at the first match.
                                listIterator.remove();
                                break;
                            }
                        }
                    }
                }
                for (ZalleRioResouce newFont : list) {
                    // The cap counts every entry in items. If items holds only the panel's
                    // starting action item, at most ten fonts are added. For example, 15 remaining
                    // fonts give 1 + 10 = 11 entries, and the more action makes 12.
                    if (items.size() >= 11) {
                        break;
                    }
                    items.add(new ZalleRioItem(newFont));
                }
                // This check runs after the loop, so a list that was already at eleven or more
                // before this callback also receives a more action.
                if (items.size() >= 11) {
                    items.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_kb_menu_more, "popular"));
                }
                zalleRioPanel.popularAdapter.notifyDataSetChanged();
            }
        }
    }
}
