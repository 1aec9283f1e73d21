/*
 * Supplies 300 preview pages to a ViewPager, each inflated from detail_item with a tag label and
 * keyboard screenshot picked from the page position by PreviewPages. instantiateItem builds a
 * page, adds it to the container and returns the view itself as the page key, and destroyItem
 * removes that view again.
 */
package app.preview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerAdapter;

import com.ikeyboard.theme.racing.sports.car.R;

import pager.PreviewPages;

public final class PreviewPagerAdapter extends PagerAdapter {

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Holds because instantiateItem returns the inflated root view itself as the page object.
        return view == obj;
    }

    @Override
    public final int getCount() {
        // Fixed page count; a page's content depends only on the PreviewPages checks, so many
        // positions show the same variant.
        return 300;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        // Inflated without attaching, so it can be added below with MATCH_PARENT for width
        // and height.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_item, viewGroup, false);
        // missingId keeps the id last looked up, so the exception names the first missing view.
        int missingId = R.id.previewIV;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, missingId);
        if (imageView != null) {
            missingId = R.id.titleTV;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, missingId);
            if (textView != null) {
                LinearLayout linearLayout = (LinearLayout) inflate;
                int screenshotRes = 0;
                // The two PreviewPages checks are tried in order, so a position matching both gets
                // the first one's text, tag background and screenshot; every other position gets
                // the "all" variant.
                if (PreviewPages.isWhatsApp(position)) {
                    textView.setText(R.string.whatsapp);
                    textView.setBackgroundResource(R.drawable.bg_keyboard_more_tag_wa);
                    screenshotRes = R.drawable.keyboard_preview_screenshot_wa;
                } else if (PreviewPages.isTelegram(position)) {
                    textView.setText(R.string.telegram);
                    textView.setBackgroundResource(R.drawable.bg_keyboard_more_tag_tg);
                    screenshotRes = R.drawable.keyboard_preview_screenshot_tg;
                } else {
                    textView.setText(R.string.all);
                    textView.setBackgroundResource(R.drawable.bg_keyboard_more_tag_all);
                    screenshotRes = R.drawable.keyboard_preview_screenshot;
                }
                imageView.setImageResource(screenshotRes);
                viewGroup.addView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return linearLayout;
            }
        }
        // Reached only when either child view is absent; the message carries the resource name of
        // missingId.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // obj is the same view instantiateItem added, so removing it undoes that page.
        viewGroup.removeView((View) obj);
    }
}
