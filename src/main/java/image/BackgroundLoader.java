/*
 * Loads the bundled home background into an image view with Glide, cropped to fill it and tied to
 * the activity's lifecycle.
 */
package image;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.racing.sports.car.R;

/** Loads the home screen's background image. */
public final class BackgroundLoader {

    private BackgroundLoader() {
    }

    public static void loadBackground(Activity activity, ImageView imageView) {
        Glide.with(activity).load(R.drawable.bg_home).centerCrop().into(imageView);
    }
}
