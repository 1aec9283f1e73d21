package actions;

import android.content.Intent;
import android.view.View;

import com.bralerix.event.app.AppEventReporter;
import com.bralerix.themecreator.DiyThemeSaveActivity;

import home.HomeFragment;
import utils.AppUtils;

/** Click listeners of several screens in one class; kind picks the case. */
public final class ClickAction implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7: {
                // Home DIY button: opens the DIY theme save screen.
                HomeFragment fragment = (HomeFragment) target;
                fragment.startActivity(new Intent(fragment.requireContext(), DiyThemeSaveActivity.class));
                AppEventReporter.report(fragment.requireContext(), "keyboard_page", "diy_click",
                        AppUtils.createEventParams(fragment.requireContext()));
                break;
            }
            default:
                break;
        }
    }
}
