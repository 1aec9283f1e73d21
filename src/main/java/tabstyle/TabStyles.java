/*
 * Supplies the home tabs' text styling as (selected, unselected) pairs: sizes are fixed, and
 * colours are read from resources each time they are asked for.
 */
package tabstyle;

import androidx.core.content.ContextCompat;

import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.racing.sports.car.R;

import kotlin.Pair;

/** Home tab text styles: (selected, unselected) colours and sizes in sp. */
public final class TabStyles {

    public static final Pair<Float, Float> textSizes = new Pair<>(16f, 14f);

    private TabStyles() {
    }

    /**
     * Both colours are resolved through App's context on every call, so a new pair is built each
     * time and no colour is cached.
     */
    public static Pair<Integer, Integer> textColors() {
        return new Pair<>(ContextCompat.getColor(App.getContext(), R.color.home_tab_selected),
                ContextCompat.getColor(App.getContext(), R.color.home_tab_unselected));
    }
}
