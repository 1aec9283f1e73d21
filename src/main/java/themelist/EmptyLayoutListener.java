/*
 * Connects a ThemeListFragment to its EmptyLayout. When the empty view is inflated, its title and
 * button are stored on the fragment for later error messages, and the button gets a
 * ScreenClickListener built with code 6.
 */
package themelist;

import android.view.View;
import android.widget.TextView;

import com.ikeyboard.theme.racing.sports.car.R;
import com.bralerix.widget.EmptyLayout;

import clicks.ScreenClickListener;

public final class EmptyLayoutListener implements EmptyLayout.EmptyLifeCycle {
    public final ThemeListFragment fragment;

    public EmptyLayoutListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() { }

    @Override
    public void onHide() { }

    @Override
    public void onViewCreated(View view) {
        // ThemeListFragment.showError writes its message into emptyTitle; until this runs the
        // field is null and the message is skipped.
        this.fragment.emptyTitle = (TextView) view.findViewById(R.id.empty_title);
        this.fragment.emptyButton = (TextView) view.findViewById(R.id.empty_btn);

        ThemeListFragment target = this.fragment;
        TextView textView = target.emptyButton;
        if (textView != null) {
            textView.setOnClickListener(new ScreenClickListener(target, 6));
        }
    }
}
