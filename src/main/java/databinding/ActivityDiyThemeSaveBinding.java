/*
 * Inflates the DIY theme save screen and looks up each of its views by id once, storing them in
 * final fields. Since the constructor is private, inflate is the only way to get a binding. The
 * root is inflated without a parent, so the caller must attach it, for example with
 * setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ikeyboard.theme.racing.sports.car.R;

/** Binding of layout activity_diy_theme_save; themePreview is the included keyboard preview. */
public final class ActivityDiyThemeSaveBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView ivDiyThemeSaveClose;
    public final FrameLayout themePreviewLayout;
    public final ViewBinding themePreview;
    public final FloatingActionButton fabKeyboardPreviewSwitch;
    public final View bgAdView;
    public final AppCompatTextView tvAdUnlock;
    public final ProgressBar loadingIV;
    public final AppCompatTextView tvDiyThemeSaveApply;
    public final FrameLayout adContainer;

    private ActivityDiyThemeSaveBinding(LinearLayout root) {
        rootView = root;
        ivDiyThemeSaveClose = root.findViewById(R.id.iv_diy_theme_save_close);
        themePreviewLayout = root.findViewById(R.id.theme_preview_layout);
        View preview = root.findViewById(R.id.theme_preview);
        // The preview view is wrapped in a lambda that serves as ViewBinding.getRoot, so
        // themePreview gives back that view only; no binding for the included layout is built.
        themePreview = () -> preview;
        fabKeyboardPreviewSwitch = root.findViewById(R.id.fab_keyboard_preview_switch);
        bgAdView = root.findViewById(R.id.bgAdView);
        tvAdUnlock = root.findViewById(R.id.tvAdUnlock);
        loadingIV = root.findViewById(R.id.loadingIV);
        tvDiyThemeSaveApply = root.findViewById(R.id.tv_diy_theme_save_apply);
        adContainer = root.findViewById(R.id.adContainer);
    }

    public static ActivityDiyThemeSaveBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ActivityDiyThemeSaveBinding((LinearLayout) inflater.inflate(R.layout.activity_diy_theme_save, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
