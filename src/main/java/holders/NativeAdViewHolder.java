/*
 * Gives a list a row that an ad is drawn into: create inflates native_ad_item, and bind hands the
 * row and the unit's slot to AdLoader.showAd.
 */
package holders;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdLoader;
import ads.AdUnit;

import com.ikeyboard.theme.racing.sports.car.R;

/** A native ad row: the ad service renders its slot into the row. */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public static final Companion Companion = new Companion();

    public NativeAdViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(AdUnit ad) {
        // The context is passed on as an Activity only when it is one; otherwise showAd gets null.
        Object context = itemView.getContext();
        // The cast needs native_ad_item's root to be a ViewGroup.
        AdLoader.showAd((ViewGroup) itemView, ad.slot, null, context instanceof Activity ? (Activity) context : null);
    }

    public static final class Companion {
        public NativeAdViewHolder create(ViewGroup parent) {
            return new NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_item, parent, false));
        }
    }
}
