/*
 * Bundles the theme detail card's views: a close button, icon, name, description, promotion image
 * and ad slot. It also holds a download area made of a download icon, action text, loading bar,
 * percent bar, percent text and a completion icon. The caller finds all thirteen views and passes
 * them in; the binding keeps them final and returns the constraint layout as root.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout theme_detail_activity (the theme detail card). */
public final class ThemeDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout adContainer;
    public final AppCompatImageView closeIV;
    public final AppCompatTextView descTV;
    public final AppCompatImageView iconIV;
    public final AppCompatImageView ivDownloadComplete;
    public final ProgressBar loadingBar;
    public final AppCompatTextView nameTV;
    public final ProgressBar pbDownloadPercent;
    public final AppCompatImageView promotionIV;
    public final AppCompatTextView tvAction;
    /**
     * tvDownload is an AppCompatImageView, so it takes a drawable, not text.
     */
    public final AppCompatImageView tvDownload;
    public final AppCompatTextView tvDownloadPercent;

    /**
     * The download fields share names and types with those of DownloadProgressBinding.
     */
    public ThemeDetailBinding(ConstraintLayout rootView, FrameLayout adContainer, AppCompatImageView closeIV,
            AppCompatTextView descTV, AppCompatImageView iconIV, AppCompatImageView ivDownloadComplete,
            ProgressBar loadingBar, AppCompatTextView nameTV, ProgressBar pbDownloadPercent,
            AppCompatImageView promotionIV, AppCompatTextView tvAction, AppCompatImageView tvDownload,
            AppCompatTextView tvDownloadPercent) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.closeIV = closeIV;
        this.descTV = descTV;
        this.iconIV = iconIV;
        this.ivDownloadComplete = ivDownloadComplete;
        this.loadingBar = loadingBar;
        this.nameTV = nameTV;
        this.pbDownloadPercent = pbDownloadPercent;
        this.promotionIV = promotionIV;
        this.tvAction = tvAction;
        this.tvDownload = tvDownload;
        this.tvDownloadPercent = tvDownloadPercent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
