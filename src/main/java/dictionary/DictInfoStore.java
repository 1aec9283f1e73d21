package dictionary;

import android.content.Context;

import com.bralerix.model.app.DictLocalInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import utils.ErrorReporter;
import utils.FileUtils;

/**
 * The dictionaries the app ships, read from the info file in its assets (a JSON array of
 * {md5, locale, engine, type, size}), and the checks on their files.
 */
public final class DictInfoStore {
    public static final String INFO_FILE = "dict_info.json";
    /** resolveFile flag: extract the dictionary first when it is not there. */
    public static final int FLAG_UNZIP = 1;
    /** resolveFile flag: return the file only when it is there and valid. */
    public static final int FLAG_VALID = 2;

    /** Regular file name to the dictionary's id. */
    public static final Map<String, String> dictFileKeys = new HashMap<>();
    /** Regular file name to the dictionary's info. */
    public static final Map<String, DictLocalInfo> dictInfos = new HashMap<>();
    /** Name of the dictionary's file in the local folder to its info. */
    public static final Map<String, DictLocalInfo> fileInfos = new HashMap<>();
    /** Every dictionary in the info file; null until the file is read. */
    public static volatile List<DictLocalInfo> localInfoList;

    private DictInfoStore() {
    }

    /** Makes the local dictionary folder ready. */
    public static void prepare(Context context) {
        File folder = DictPaths.getLocalFolder(context);
        FileUtils.prepareDirectory(folder);
        FileUtils.ensureDirectory(folder);
    }

    /** Reads the info file once; on failure the list stays null and the next call tries again. */
    public static synchronized void load(Context context) {
        if (localInfoList != null) return;
        InputStream in = null;
        try {
            in = context.getAssets().open(INFO_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            List<DictLocalInfo> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                DictLocalInfo info = new DictLocalInfo();
                info.md5 = item.getString("md5");
                info.usingLocale = item.optString("locale");
                info.engineType = item.optInt("engine");
                info.dictType = item.optInt("type");
                info.size = item.optLong("size");
                String name = DictPaths.getFileName(info.md5);
                dictFileKeys.put(name, info.md5);
                dictInfos.put(name, info);
                fileInfos.put(localName(info), info);
                list.add(info);
            }
            localInfoList = list;
        } catch (IOException | JSONException e) {
            ErrorReporter.report(e);
        } finally {
            FileUtils.closeQuietly(in);
        }
    }

    /** Offensive-word lists are stored as "offensive_" + id, the rest under the regular name. */
    public static String localName(DictLocalInfo info) {
        return info.isOffensive() ? "offensive_" + info.md5 : DictPaths.getFileName(info.md5);
    }

    /** The dictionary's file in the unzip folder, according to the FLAG_ bits; null when FLAG_VALID fails. */
    public static File resolveFile(Context context, DictLocalInfo info, int flags) {
        File file = new File(DictPaths.getUnzipFolder(context), localName(info));
        if ((flags & FLAG_UNZIP) != 0) {
            DictionaryManager.getInstance(context)
                    .ensureDictionaryUnzipped(info.md5, info.isOffensive() ? "offensive" : "main");
        }
        if ((flags & FLAG_VALID) != 0 && !isValidFile(context, file)) return null;
        return file;
    }

    /**
     * The dictionary of this engine and type for the locale; with languageFallback, one of the
     * same language when none matches the whole locale.
     */
    public static DictLocalInfo findInfo(Context context, int engineType, int dictType, Locale locale,
                                         boolean languageFallback) {
        load(context);
        if (localInfoList == null) return null;
        DictLocalInfo sameLanguage = null;
        for (DictLocalInfo info : localInfoList) {
            if (info.engineType != engineType || info.dictType != dictType) continue;
            if (locale.toString().equals(info.usingLocale)) return info;
            if (languageFallback && sameLanguage == null
                    && info.usingLocale.split("_")[0].equals(locale.getLanguage())) {
                sameLanguage = info;
            }
        }
        return sameLanguage;
    }

    /** True when the file is a listed dictionary with the listed size and MD5. */
    public static boolean isValidFile(Context context, File file) {
        load(context);
        DictLocalInfo info = fileInfos.get(file.getName());
        return info != null && FileUtils.isFileExist(file) && file.length() == info.size
                && info.md5.equalsIgnoreCase(md5(file));
    }

    static String md5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            ErrorReporter.report(e);
            return "";
        } finally {
            FileUtils.closeQuietly(in);
        }
    }
}
