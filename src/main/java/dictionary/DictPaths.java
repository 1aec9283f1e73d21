package dictionary;

import android.content.Context;

import java.io.File;

import utils.FileUtils;

/** Where dictionary files live and what they are called. */
public final class DictPaths {
    public static final String LOCAL_FOLDER = "dictLocal";
    public static final String TEMP_FOLDER = "dictLocal_temp";

    private DictPaths() {
    }

    /** The on-disk name of the dictionary with this id (its MD5). */
    public static String getFileName(String id) {
        return "dict_" + id;
    }

    /** The folder that holds the app's ready dictionaries; made when it is missing. */
    public static File getLocalFolder(Context context) {
        return context.getDir(LOCAL_FOLDER, Context.MODE_PRIVATE);
    }

    /** Extracted dictionaries end up in the local folder. */
    public static File getUnzipFolder(Context context) {
        return getLocalFolder(context);
    }

    /** Every folder that may hold a dictionary file: the local one and both extraction folders. */
    public static File[] getDictFolders(Context context) {
        return new File[]{getLocalFolder(context), FileUtils.getPreferredDir(context, TEMP_FOLDER),
                FileUtils.getFallbackDir(context, TEMP_FOLDER)};
    }
}
