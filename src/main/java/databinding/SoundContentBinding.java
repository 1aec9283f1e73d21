/*
 * Inflates the sound download screen and exposes its progress bar, progress text and done view.
 * inflate finds the three views by id and passes them to the public constructor. setProgress and
 * setProgressText push values into the views, so they must run on the main thread like any view
 * update.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.racing.sports.car.R;

/** Binding of layout sound_content_activity: the progress and progress text variables and the done view. */
public final class SoundContentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ProgressBar progressBar;
    public final TextView progressTV;
    public final View doneView;

    public SoundContentBinding(LinearLayout rootView, ProgressBar progressBar, TextView progressTV, View doneView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.progressTV = progressTV;
        this.doneView = doneView;
    }

    public static SoundContentBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.sound_content_activity, null, false);
        return new SoundContentBinding(root, root.findViewById(R.id.progressBar), root.findViewById(R.id.progressTV),
                root.findViewById(R.id.doneView));
    }

    public void setProgress(Integer progress) {
        // A null progress is shown as 0 rather than throwing on unboxing; for example, null gives
        // 0 and 42 gives 42.
        progressBar.setProgress(progress == null ? 0 : progress);
    }

    public void setProgressText(String text) {
        progressTV.setText(text);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
