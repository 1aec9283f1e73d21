/*
 * Sends an unzip_failed event in the dictionary category, using the params given at construction
 * and the app instance, each time it runs.
 */
package dictionary;

import com.bralerix.event.app.AppEventReporter;
import com.bralerix.plugin.manager.App;

/** Reports that a packed dictionary could not be extracted. */
public class FailureEventTask implements Runnable {
    private final AppEventReporter.Params params;

    public FailureEventTask(AppEventReporter.Params params) {
        this.params = params;
    }

    @Override
    public void run() {
        AppEventReporter.report(App.getInstance(), "dictionary", "unzip_failed", params);
    }
}
