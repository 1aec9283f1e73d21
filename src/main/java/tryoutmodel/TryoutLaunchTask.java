/*
 * Adds the tryout activity's native ad listener to the "native4" ad unit when the loader has one,
 * and skips it otherwise. It returns Unit at once without suspending.
 */
package tryoutmodel;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import ads.AdLoader;
import ads.AdUnit;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Start-up work of the tryout screen, run in its lifecycle scope: listens to the "native4" ad slot. */
public final class TryoutLaunchTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TryoutKeyboardActivity activity;

    /**
     * The completion continuation is accepted but not stored; invoke is handed its own.
     */
    public TryoutLaunchTask(TryoutKeyboardActivity activity, Continuation<? super Unit> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        AdUnit adUnit = AdLoader.INSTANCE.getAd("native4");
        if (adUnit != null) {
            adUnit.addListener(activity.nativeAdListener);
        }
        return Unit.INSTANCE;
    }
}
