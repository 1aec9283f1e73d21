package callbacks;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;


import home.HomeFragment;

/** Back handlers of several screens in one class; kind picks the case. */
public final class BackPressHandler extends OnBackPressedCallback {

    public final int kind;
    public final Object target;

    public BackPressHandler(Object target, int kind) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 4: {
                // Home: back goes to the first tab, and from there leaves the app.
                HomeFragment fragment = (HomeFragment) this.target;
                ViewPager2 pager = fragment.binding.viewPager2;
                if (pager.getCurrentItem() != 0) {
                    pager.setCurrentItem(0);
                } else {
                    fragment.requireActivity().finish();
                }
                return;
            }
            default:
                break;
        }
    }
}
