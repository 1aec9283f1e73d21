/*
 * Forwards an observed list of Multiple items to the tryout screen's adapter when kind is 10; any
 * other kind is ignored.
 */
package observers;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.Multiple;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import java.util.List;

/** Observers in one class; kind picks the case. */
public final class UiStateObserver implements Observer<Object> {

    /**
     * For kind 10, target must be a TryoutKeyboardActivity, or the cast in onChanged throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public UiStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object value) {
        switch (kind) {
            case 10:
                // Tryout list items.
                ((TryoutKeyboardActivity) target).adapter.setItems((List<Multiple>) value);
                break;
            default:
                break;
        }
    }
}
