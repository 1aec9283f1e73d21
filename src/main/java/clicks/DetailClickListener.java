package clicks;

import android.view.View;

/** Click listeners of several screens in one class; kind picks the case. */
public final class DetailClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public DetailClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6:
                // Wallpaper detail: the preview row's apply/unlock button runs the row's action.
                ((wallpaper.WallpaperPreviewViewHolder) target).action.invoke();
                break;
            case 10:
                // Theme detail: the close button closes the screen.
                ((com.bralerix.ui.themes.detail.ThemeDetailActivity) target).finish();
                break;
            default:
                break;
        }
    }
}
