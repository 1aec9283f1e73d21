package app.preview;

import android.graphics.BitmapFactory;

import com.bralerix.data.model.wallpaper.Wallpaper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import tasks.BitmapTask;
import wallpaperres.DefaultWallpaper;

/**
 * Gets the bitmap of a wallpaper that has no full image url, in the fragment's lifecycle scope: its
 * thumbnail when it has one, else the bundled default wallpaper; BitmapTask then sets it.
 */
final class LoadWallpaperBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final Wallpaper wallpaper;
    private final WallpaperSetAsFragment fragment;
    private final Integer which;

    LoadWallpaperBlock(Wallpaper wallpaper, WallpaperSetAsFragment fragment, Integer which, Continuation<?> continuation) {
        this.wallpaper = wallpaper;
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        String thumbUrl = wallpaper.getThumbUrl();
        if (thumbUrl != null && thumbUrl.length() > 0) {
            fragment.loadImage(thumbUrl, which);
        } else {
            WallpaperSetAsFragment.bitmapExecutor.submit(new BitmapTask(fragment, BitmapFactory.decodeResource(
                    fragment.getResources(), DefaultWallpaper.getResId(fragment.getResources())), which, 1));
        }
        return Unit.INSTANCE;
    }
}
