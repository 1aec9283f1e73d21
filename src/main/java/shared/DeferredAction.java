package shared;

import com.bralerix.ui.settings.AboutActivity;

/** Runnables posted for later by several screens; kind picks the case. */
public final class DeferredAction implements Runnable {

    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9:
                // The version row's hidden tap count starts over.
                ((AboutActivity) this.target).versionTapCount = 0;
                return;
            default:
                break;
        }
    }
}
