package click;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A click listener that hands the clicked view to a function. */
public final class FunctionClickListener implements View.OnClickListener {

    public final Function1<? super View, Unit> function;

    public FunctionClickListener(Function1<? super View, Unit> function) {
        this.function = function;
    }

    @Override
    public final void onClick(View view) {
        function.invoke(view);
    }
}
