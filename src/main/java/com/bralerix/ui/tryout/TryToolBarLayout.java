/*
 * Shows the name and logo of a keyboard theme in a horizontal toolbar and wires up its back
 * button. The constructor inflates the toolbar layout into this view and caches the back, logo and
 * title views that the other methods write to. setThemePackage resolves a package name through
 * ThemeConfig lookups in a fixed order, while updateFromCurrentTheme renders whichever theme
 * ThemeConfig reports as current. Both write through setTitle and the logo view, and getThemeName
 * reads the title back. The navigation listener is only stored and returned here, while the back
 * click goes to ToolbarBackClickListener.
 */
package com.bralerix.ui.tryout;

import theme.ThemeConfig;
import theme.ThemeInfo;
import packagetheme.PackageTheme;
import externaltheme.ExternalTheme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.kika.modulesystem.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import clicks.ToolbarBackClickListener;

import util.ViewUtils;

public final class TryToolBarLayout extends LinearLayout {
    public static final int DEFAULT_VALUE;
    public AppCompatImageView backView;
    public AppCompatImageView logoView;
    public AppCompatTextView titleView;
    /**
     * Callback for the back action, set from outside and returned by getNavigationListener; no
     * method of this class invokes it.
     */
    public Function0<Unit> navigationListener;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * A null drawable is never set. The logo view goes to ViewUtils.gone instead, so the previous image is
     * not overwritten with null.
     */
    private final void setIconDrawable(Drawable drawable) {
        if (drawable != null) {
            logoView.setImageDrawable(drawable);
        } else {
            ViewUtils.gone(logoView);
        }
    }

    private final void setTitle(CharSequence charSequence) {
        // Null is mapped to an empty string, and getThemeName reads this text back, so a theme
        // without a title yields "" there.
        titleView.setText(charSequence == null ? "" : charSequence);
    }

    public final Function0<Unit> getNavigationListener() {
        return navigationListener;
    }

    public final String getThemeName() {
        // Returns whatever title the last setThemePackage or updateFromCurrentTheme call wrote, or
        // the layout's initial text if neither has run yet.
        return titleView.getText().toString();
    }

    public final void setNavigationListener(Function0<Unit> listener) {
        navigationListener = listener;
    }

    /**
     * An empty name defers to the current theme. The app's own package uses the app name and the
     * built-in icon. Otherwise package, external, other and fallback lookups are tried in that
     * order, and the first match wins. If nothing matches, the toolbar keeps whatever it showed
     * before.
     */
    public final void setThemePackage(String themePackageName) {
        Intrinsics.checkNotNullParameter(themePackageName, "themePackageName");
        if ((themePackageName.length() == 0 ? 1 : 0) != 0) {
            updateFromCurrentTheme();
            return;
        }
        if (getContext().getPackageName().equals(themePackageName)) {
            setTitle(getContext().getString(R.string.app_name));
            // setImageResource is called directly, so this branch never hides the logo.
            logoView.setImageResource(com.ikeyboard.theme.racing.sports.car.R.drawable.ic_icon);
            return;
        }
        ThemeConfig themeConfig = ThemeConfig.Holder.INSTANCE;
        PackageTheme packageTheme = themeConfig.findPackageTheme(themePackageName);
        if (packageTheme != null) {
            setTitle(packageTheme.title);
            // A null keyboard_preview image hides the logo through setIconDrawable instead of
            // clearing it.
            setIconDrawable(packageTheme.getPreviewDrawable("keyboard_preview"));
            return;
        }
        ExternalTheme externalTheme = themeConfig.findExternalTheme(themePackageName);
        if (externalTheme != null) {
            setTitle(externalTheme.title);
            setIconDrawable(externalTheme.getPreviewImage("keyboard_preview"));
            return;
        }
        ThemeInfo otherTheme = themeConfig.findOtherTheme(themePackageName);
        if (otherTheme != null) {
            setTitle(otherTheme.title);
            setIconDrawable(otherTheme.getDefaultDrawable());
            return;
        }
        ThemeInfo fallbackTheme = themeConfig.findFallbackTheme(themePackageName);
        // With no fallback theme either, both the title and the logo are left unchanged.
        if (fallbackTheme == null) {
            return;
        }
        setTitle(fallbackTheme.title);
        setIconDrawable(fallbackTheme.getDefaultDrawable());
    }

    /**
     * The logo falls back through three sources: the built-in icon when the current theme is a
     * PackageTheme of this app, then the keyboard_preview image, then the default drawable. The
     * logo is hidden only if all three are null. A null current theme leaves the toolbar
     * untouched.
     */
    public final void updateFromCurrentTheme() {
        ThemeInfo themeInfo = ThemeConfig.Holder.INSTANCE.getCurrentTheme(getContext());
        if (themeInfo == null) {
            return;
        }
        String themePackage = themeInfo.themePackage;
        String title = themeInfo.title;
        Drawable drawable = null;
        // Both conditions are required, so a non-package theme that carries this app's package
        // name keeps its own title and images.
        if ((themeInfo instanceof PackageTheme) && getContext().getPackageName().equals(themePackage)) {
            title = getContext().getString(R.string.app_name);
            drawable = ContextCompat.getDrawable(getContext(), com.ikeyboard.theme.racing.sports.car.R.drawable.ic_icon);
        }
        setTitle(title);
        if (drawable == null) {
            drawable = themeInfo.getPreviewDrawable("keyboard_preview");
        }
        if (drawable == null) {
            drawable = themeInfo.getDefaultDrawable();
        }
        AppCompatImageView appCompatImageView = logoView;
        if (drawable != null) {
            appCompatImageView.setImageDrawable(drawable);
        } else {
            ViewUtils.gone(appCompatImageView);
        }
    }

    public TryToolBarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        setOrientation(HORIZONTAL);
        // attachToRoot is true, so the inflated children become children of this LinearLayout, and
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(com.ikeyboard.theme.racing.sports.car.R.layout.tryout_toolbar_layout, this, true);
        View findViewById = findViewById(com.ikeyboard.theme.racing.sports.car.R.id.ivBack);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.ivBack)");
        // The casts require the layout to declare these ids with these widget types; otherwise
        // construction throws ClassCastException.
        AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById;
        this.backView = appCompatImageView;
        View findViewById2 = findViewById(com.ikeyboard.theme.racing.sports.car.R.id.ivThemeLogo);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.ivThemeLogo)");
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) findViewById2;
        this.logoView = appCompatImageView2;
        View findViewById3 = findViewById(com.ikeyboard.theme.racing.sports.car.R.id.tvTitle);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tvTitle)");
        this.titleView = (AppCompatTextView) findViewById3;
        appCompatImageView.setOnClickListener(new ToolbarBackClickListener(this, 3));
        getResources().getDimensionPixelSize(com.ikeyboard.theme.racing.sports.car.R.dimen.tryout_toolbar_logo_size);
    }
}
