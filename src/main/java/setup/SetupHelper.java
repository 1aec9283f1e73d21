/*
 * Checks the system input-method state for this app. The keyboard must be among the enabled input
 * methods and also be the secure setting's default; setup is needed if either check fails.
 */
package setup;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/** Whether this app's keyboard still has to be enabled or picked as the default input method. */
public final class SetupHelper {

    private SetupHelper() {
    }

    public static boolean isEnabled(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (context.getPackageName().equals(info.getPackageName())) return true;
        }
        return false;
    }

    public static boolean isDefault(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // The setting holds a flattened component name such as package/.Service; a null or
        // unparsable value counts as not default.
        ComponentName name = id == null ? null : ComponentName.unflattenFromString(id);
        return name != null && context.getPackageName().equals(name.getPackageName());
    }

    public static boolean needsSetup(Context context) {
        return !isEnabled(context) || !isDefault(context);
    }

    /**
     * Gives the same result as needsSetup, since it only delegates to it.
     */
    public static boolean isSetupRequired(Context context) {
        return needsSetup(context);
    }
}
