/*
 * Runs the app in Robolectric as a command rather than a check: start() opens one screen, either
 * an activity built from an intent or a bare AppCompatActivity hosting a page object, lets pending
 * work settle and prints its view tree. It then works through the click list in order; after each
 * click it runs the services the click started, settles again, and if an activity was started with
 * a component, builds it with run() and prints that one instead. The activity variable holds the
 * last screen built, so later clicks search it. Nothing is asserted; the printed text is the
 * output.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.racing.sports.car.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import testing.Idle;

/**
 * The start command (see README): runs an activity the way its host does, with the stub server up,
 * and prints its screen. System properties: activity (class, default the launcher), extras
 * (k=v,k=int:5,k=bool:true), page (a page.BaseFragmentPage class to host instead), click (id names,
 * comma-separated: each is clicked, and an activity that the click starts is run and printed too).
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() throws Exception {
        StubServer.start();
        String page = System.getProperty("page", "");
        Activity activity;
        // A page class needs a no-argument constructor and an onCreateView(Context) returning a
        // View; AppTheme is set before that call so the page's views inflate under the app theme.
        if (!page.isEmpty()) {
            activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            activity.setTheme(R.style.AppTheme);
            FrameLayout host = new FrameLayout(activity);
            Object pageObject = Class.forName(page).getDeclaredConstructor().newInstance();
            host.addView((View) pageObject.getClass().getMethod("onCreateView", android.content.Context.class)
                    .invoke(pageObject, activity));
            activity.setContentView(host);
        } else {
            Intent intent = new Intent();
            // The package is fixed; only the class comes from the activity property, defaulting to
            // MainActivity.
            intent.setClassName("com.ikeyboard.theme.racing.sports.car",
                    System.getProperty("activity", "com.bralerix.ui.MainActivity"));
            intent.putExtras(extras(System.getProperty("extras", "")));
            activity = run(intent);
        }
        // Idles the main looper for about 1.5 seconds so server replies are drawn before printing.
        Idle.settle();
        print(activity);
        // An empty click property splits into one empty string, which the loop skips.
        for (String id : System.getProperty("click", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            // The id name is resolved among the resources of the activity's package.
            int viewId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
            // A showing dialog is searched first, as its views are not in the activity's window;
            // the activity is searched only when the dialog lacks the id.
            Dialog dialog = ShadowDialog.getLatestDialog();
            View view = dialog != null && dialog.isShowing() ? dialog.findViewById(viewId) : null;
            view = view != null ? view : activity.findViewById(viewId);
            System.out.println("== click " + id + (view == null ? ": no such view" : ""));
            if (view == null) {
                continue;
            }
            view.performClick();
            // Services run before settling so whatever they post is handled in the same settle.
            runServices();
            Idle.settle();
            // Only one started activity per click is followed; an intent without a component is
            // printed but not run.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("== started " + next + " " + next.getExtras());
                if (next.getComponent() != null) {
                    activity = run(next);
                }
                Idle.settle();
            }
            print(activity);
        }
    }

    /**
     * The intent must name a component; its class is loaded by name and driven through setup() to
     * the resumed state.
     */
    @SuppressWarnings("unchecked")
    private static Activity run(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Runs the services that the screen started, as the system would. */
    @SuppressWarnings("unchecked")
    private static void runServices() throws ClassNotFoundException {
        // Drains the application's queue of started services: each is built from its intent,
        // created and given one start command with flags 0 and start id 1.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            Robolectric.buildService(type, service).create().startCommand(0, 1);
        }
    }

    /**
     * Splits on commas and at each pair's first '=', so "n=int:5,ok=bool:true,s=a" gives int n 5,
     * boolean ok true and string s "a". Pairs without '=' are skipped, so an empty spec yields an
     * empty bundle; a malformed int throws.
     */
    private static Bundle extras(String spec) {
        Bundle bundle = new Bundle();
        for (String pair : spec.split(",")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (value.startsWith("int:")) {
                bundle.putInt(key, Integer.parseInt(value.substring(4)));
            } else if (value.startsWith("bool:")) {
                bundle.putBoolean(key, Boolean.parseBoolean(value.substring(5)));
            } else {
                bundle.putString(key, value);
            }
        }
        return bundle;
    }

    /**
     * Prints the activity's content view, marked when finishing, then the latest dialog's content
     * if it is still showing.
     */
    private static void print(Activity activity) {
        System.out.println("== screen of " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView().findViewById(android.R.id.content), "");
        }
    }

    /**
     * One line per view, each child level indented two more spaces: class name, resource entry
     * name, quoted non-empty text and a mark for gone or invisible views.
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && (view.getId() & 0xff000000) != 0) { // a resource id, not a generated one
            try {
                // If the id has no entry name, its raw number is printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
