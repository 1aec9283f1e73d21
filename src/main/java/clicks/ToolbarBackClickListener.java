package clicks;

import android.view.View;

import com.bralerix.ui.tryout.TryToolBarLayout;

import kotlin.jvm.functions.Function0;

/** Click listeners in one class; kind picks the case. */
public final class ToolbarBackClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ToolbarBackClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3: {
                // Back button of the tryout toolbar: runs its navigation listener, if any.
                Function0<?> listener = ((TryToolBarLayout) target).navigationListener;
                if (listener != null) {
                    listener.invoke();
                }
                break;
            }
            default:
                break;
        }
    }
}
