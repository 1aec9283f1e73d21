package preview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.racing.sports.car.R;

import java.util.ArrayList;
import java.util.List;

import customtheme.CustomTheme;
import diy.DiyThemeSaveViewModel;

/**
 * The parts of a keyboard preview (layout_diy_keyboard_preview): candidate strip, function panel, seek bars and
 * the keys, sorted into key lists by row and column. It shows a theme's colours, opens the full preview from the
 * switch button and hands key taps to the callback.
 */
public class PreviewHolder {

    /** Hears the preview's events. */
    public interface Listener {
        void onPreviewReady();

        void onPreviewIndexChanged(int index);

        void onPreviewColorChanged(int color);

        void onPreviewAlphaChanged(float alpha, boolean init);

        void onPreviewRequested();
    }

    /** A part of the preview that can be hidden or disabled. */
    public static final class Part {
        public final View view;

        Part(View view) {
            this.view = view;
        }

        public void hide() {
            view.setVisibility(View.GONE);
        }

        public void disable() {
            view.setEnabled(false);
        }
    }

    public final View root;
    public final ViewBinding candidate;
    public final Part functionPanel;
    public final Part soundSeek;
    public final Part blurSeek;
    public final Part opacitySeek;
    /** Character keys; function keys (tag "fn") are in functionKeys; the space bar is in neither. */
    public final List<View> keys = new ArrayList<>();
    public final List<View> functionKeys = new ArrayList<>();
    /** First and last key of each row, and the bottom row's keys. */
    public final List<View> leftKeys = new ArrayList<>();
    public final List<View> rightKeys = new ArrayList<>();
    public final List<View> bottomKeys = new ArrayList<>();
    public final View space;
    private final Listener listener;

    public PreviewHolder(View root, View switchButton, Listener listener, View.OnClickListener keyCallback) {
        this.root = root;
        this.listener = listener;
        View strip = root.findViewById(R.id.candidate);
        candidate = () -> strip;
        functionPanel = new Part(root.findViewById(R.id.function_panel));
        soundSeek = new Part(root.findViewById(R.id.sound_seek));
        blurSeek = new Part(root.findViewById(R.id.blur_seek));
        opacitySeek = new Part(root.findViewById(R.id.opacity_seek));
        space = root.findViewById(R.id.space);
        space.setOnClickListener(keyCallback);
        ViewGroup keyboard = root.findViewById(R.id.keyboard);
        int rows = keyboard.getChildCount();
        for (int r = 0; r < rows; r++) {
            ViewGroup row = (ViewGroup) keyboard.getChildAt(r);
            int count = row.getChildCount();
            for (int k = 0; k < count; k++) {
                View key = row.getChildAt(k);
                if (key == space) {
                    continue;
                }
                key.setOnClickListener(keyCallback);
                ("fn".equals(key.getTag()) ? functionKeys : keys).add(key);
                if (k == 0) {
                    leftKeys.add(key);
                }
                if (k == count - 1) {
                    rightKeys.add(key);
                }
                if (r == rows - 1) {
                    bottomKeys.add(key);
                }
            }
        }
        switchButton.setOnClickListener(v -> listener.onPreviewRequested());
    }

    /** Shows the theme's background and key text colours, then tells the listener the preview is ready. */
    public void render(CustomTheme theme) {
        Integer background = theme.colors.get(DiyThemeSaveViewModel.COLOR_BACKGROUND);
        if (background != null) {
            root.setBackgroundColor(background);
        }
        Integer keyText = theme.colors.get(DiyThemeSaveViewModel.COLOR_KEY_TEXT);
        if (keyText != null) {
            setKeyTextColor(keyText);
        }
        listener.onPreviewReady();
    }

    /** Colours the text of every key and tells the listener. */
    public void setKeyTextColor(int color) {
        List<View> all = new ArrayList<>(keys);
        all.addAll(functionKeys);
        all.add(space);
        for (View key : all) {
            ((TextView) key).setTextColor(color);
        }
        listener.onPreviewColorChanged(color);
    }
}
