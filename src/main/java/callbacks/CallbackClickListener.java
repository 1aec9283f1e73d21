package callbacks;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Click listeners that call a function in one class; kind picks the case. */
public final class CallbackClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public CallbackClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(View view) {
        switch (kind) {
            case 9:
                // A tap on a keyboard preview row: apply, not from the apply button.
                ((Function1<Boolean, ?>) this.target).invoke(Boolean.FALSE);
                return;
            default:
                break;
        }
    }
}
