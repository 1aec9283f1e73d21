/*
 * Keeps a persisted set of package names in private preferences behind one shared instance; record
 * reads the set, adds one name and writes the set back.
 */
package download;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.manager.App;

import java.util.HashSet;
import java.util.Set;

/** Remembers the packages whose pack download was started. */
public final class DownloadRecorder {
    private static final DownloadRecorder INSTANCE = new DownloadRecorder();

    public static DownloadRecorder getInstance() {
        return INSTANCE;
    }

    public void record(String packageName) {
        SharedPreferences prefs = App.getContext().getSharedPreferences("download_recorder", Context.MODE_PRIVATE);
        // The stored set is copied because the set that getStringSet returns must not be changed
        // in place; adding a name already present leaves the set unchanged.
        Set<String> packages = new HashSet<>(prefs.getStringSet("packages", new HashSet<>()));
        packages.add(packageName);
        prefs.edit().putStringSet("packages", packages).apply();
    }
}
