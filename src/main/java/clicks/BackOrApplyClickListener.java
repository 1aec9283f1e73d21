package clicks;

import android.view.View;

/** Click listeners of several screens in one class; kind picks the case. */
public final class BackOrApplyClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public BackOrApplyClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
                // Toolbar back of the AppSettingsActivity screen.
                ((com.bralerix.ui.settings.AppSettingsActivity) target).finish();
                break;
            case 4:
                // The apply button of a keyboard preview row.
                ((kotlin.jvm.functions.Function1<Boolean, ?>) target).invoke(Boolean.TRUE);
                break;
            default:
                break;
        }
    }
}
