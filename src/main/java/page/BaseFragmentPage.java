package page;

import android.content.Context;
import android.view.View;

/** A page of the keyboard's panel: the host calls onCreateView with its context and adds the returned view. */
public abstract class BaseFragmentPage {

    public abstract View onCreateView(Context context);
}
