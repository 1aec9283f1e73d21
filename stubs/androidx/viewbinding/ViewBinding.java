package androidx.viewbinding;

import android.view.View;

/** Stand-in for androidx.viewbinding (not served): a binding of a layout's views. */
public interface ViewBinding {
    View getRoot();
}
