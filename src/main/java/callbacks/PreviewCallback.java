package callbacks;

import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Taps on a keyboard preview's keys in one class; kind picks the screen. */
public final class PreviewCallback implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public PreviewCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                // A key of the DIY save screen's preview does what a tap on the preview does: unlock.
                ((DiyThemeSaveActivity) target).unlockTheme();
                break;
            default:
                break;
        }
    }
}
