/*
 * Keeps the on-device dictionary files in step with the records held by DictInfoStore, and unpacks
 * 7z dictionary assets on demand. loadDictionaries runs once per process under a lock: it prepares
 * and loads the store, deletes files no record claims, and resolves each local record.
 * getDictionaryPath calls it first, so lookups never see an unloaded store.
 * ensureDictionaryUnzipped checks the unzip folder and, when the file is absent or invalid, calls
 * un7zDictionary, which extracts into a temporary folder before moving the result into place; on
 * success notifyDictionaryReady broadcasts the dictionary type and locale.
 */
package dictionary;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.bralerix.event.app.AppEventReporter;
import com.bralerix.model.app.DictLocalInfo;

import executors.ThreadPools;

import im.amomo.andun7z.AndUn7z;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import keyboard.KeyboardLocales;

import utils.ConfigUtils;
import utils.ErrorReporter;
import utils.FileUtils;

/**
 * One instance per process; all file work uses the application context captured when it is first
 * created.
 */
public final class DictionaryManager {
    private static final String TAG = "DictionaryManager";

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile DictionaryManager instance;
    public Context context;
    public ThreadPoolExecutor executor = ThreadPools.EXECUTOR;
    /**
     * Bound to the main looper; un7zDictionary uses it to post its delayed failure event.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Checked both before and inside the lock, so concurrent callers run the load at most once. It
     * is set only after every load step has finished.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Keeps the application context rather than the caller's, so holding the singleton does not
     * keep a short-lived context such as an activity alive.
     */
    public DictionaryManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each building one. Later calls ignore their context
     * argument.
     */
    public static DictionaryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DictionaryManager.class) {
                if (instance == null) {
                    instance = new DictionaryManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * For each id in the list, deletes the file of that name from every dictionary folder, but
     * only when DictInfoStore.dictFileKeys contains that file name. Ids without a key leave the
     * disk untouched.
     */
    public void deleteOldDictionaries() {
        String[] oldIdArray = "".split(",");
        for (String id : oldIdArray) {
            if (DictInfoStore.dictFileKeys.containsKey(DictPaths.getFileName(id))) {
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "dict upgrade : " + id);
                }
                // Every folder returned is searched, so a copy of the old file is removed from
                // each folder that holds one.
                for (File folder : DictPaths.getDictFolders(context)) {
                    File oldFile = new File(folder, DictPaths.getFileName(id));
                    if (oldFile.exists()) {
                        oldFile.delete();
                    }
                }
            }
        }
    }

    public void loadDictionaries() {
        // Fast path that needs no lock once loading has finished.
        if (initialized.get()) return;
        synchronized (this) {
            if (initialized.get()) return;
            // Prepare and load must come first, because the old-file check and the orphan scan
            // below both read the store's maps.
            DictInfoStore.prepare(context);
            DictInfoStore.load(context);
            deleteOldDictionaries();
            // Deletes each file in the local folder that has no entry in DictInfoStore.fileInfos,
            // which is keyed by file name. A missing folder or a non-directory skips the scan.
            File dictDir = DictPaths.getLocalFolder(context);
            if (dictDir.exists() && dictDir.isDirectory()) {
                // listFiles returns null when the directory cannot be read, so null and empty
                // results are both skipped.
                File[] children = dictDir.listFiles();
                if (children != null && children.length > 0) {
                    DictLocalInfo localInfo;
                    for (File child : children) {
                        if (child == null) continue;
                        localInfo = (DictLocalInfo) DictInfoStore.fileInfos.get(child.getName());
                        if (localInfo == null) {
                            child.delete();
                        }
                    }
                }
            }
            // resolveFile is called once for every local record; a null list skips this step.
            if (DictInfoStore.localInfoList != null) {
                for (DictLocalInfo dictInfo : DictInfoStore.localInfoList) {
                    DictInfoStore.resolveFile(context, dictInfo, 1);
                }
            }
            // Set last, so an exception thrown above leaves the flag false and the next call
            // repeats the whole load.
            initialized.set(true);
        }
    }

    /**
     * Returns the absolute path of the file the store matches to the locale. It returns an empty
     * string when no record matches or the record resolves to no file. It calls loadDictionaries
     * first, so the first call may do blocking file work.
     */
    public String getDictionaryPath(Locale locale) {
        loadDictionaries();
        DictLocalInfo dictInfo = DictInfoStore.findInfo(context, 9, 0, locale, true);
        if (dictInfo != null) {
            File file = DictInfoStore.resolveFile(context, dictInfo, 3);
            if (file != null) {
                return file.getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * Returns true when the unpacked file for this hash already exists and validates, or when
     * unpacking it succeeds. It returns false for an empty hash or a failed unpack. The type
     * offensive uses the name offensive_ plus the hash; every other type uses
     * DictPaths.getFileName.
     */
    public boolean ensureDictionaryUnzipped(String absentMD5, String type) {
        if (TextUtils.isEmpty(absentMD5)) return false;
        boolean isUnzipped = true;
        String unzipError = "None";
        File unZippedFile;
        if ("offensive".equals(type)) {
            unZippedFile = new File(DictPaths.getUnzipFolder(context),
                    "offensive_" + absentMD5);
        } else {
            unZippedFile = new File(DictPaths.getUnzipFolder(context),
                    DictPaths.getFileName(absentMD5));
        }
        boolean isExist = FileUtils.isFileExist(unZippedFile);
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, String.format("dict %1$s is exist %2$s, dict type: %3$s",
                    unZippedFile.getName(), isExist, type));
        }
        // A file that exists but fails DictInfoStore.isValidFile is treated as absent and unpacked
        // again.
        isExist = isExist && DictInfoStore.isValidFile(context, unZippedFile);
        if (!isExist) {
            long startTime = SystemClock.elapsedRealtime();
            boolean unzipResult = false;
            try {
                if ("offensive".equals(type)) {
                    unzipResult = un7zDictionary(context,
                            "offensive_" + absentMD5);
                } else {
                    unzipResult = un7zDictionary(context,
                            DictPaths.getFileName(absentMD5));
                }
                isUnzipped = unzipResult;

                if (unzipResult) {
                    // The record is looked up under the getFileName form even for the offensive
                    // type. If that key holds no record, notifyDictionaryReady receives null and
                    // returns at once.
                    notifyDictionaryReady((DictLocalInfo) DictInfoStore.dictInfos.get(DictPaths.getFileName(absentMD5)), "");
                } else {
                    unzipError = "unzip dictionary file failed.";
                }
            } catch (Exception e) {
                // a failure while notifying still leaves the dictionary unzipped
                isUnzipped = unzipResult;
                // Cleared so that the verbose log reports this step as failed, while isUnzipped
                // keeps the unpack result.
                unzipResult = false;
                Log.e(TAG, "unzip dictionary file failed", e);

                if (!TextUtils.isEmpty(e.getMessage())) {
                    unzipError = e.getMessage();
                }
            }
            // Measured with elapsedRealtime, so changes to the wall clock do not distort the
            // duration.
            long time = SystemClock.elapsedRealtime() - startTime;

            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                String info = "unzip_local_dictionary:" +
                        "{is_exist:%1$s, result:%2$s, name:%3$s, error:%4$s, time:%5$s}";
                Log.v(TAG, String.format(info, String.valueOf(isExist),
                        String.valueOf(unzipResult),
                        absentMD5,
                        unzipError,
                        time));
            }

        }
        return isUnzipped;
    }

    /**
     * Sends the new-dictionary broadcast only when the record's usingLocale and the keyboard's
     * current locale have the same language part before the first underscore. For example, en_US
     * and en_GB match, but en_US and fr_FR do not. Two empty locales count as the same; one empty
     * locale does not. Nothing is sent for a null record or a null current locale.
     */
    public void notifyDictionaryReady(DictLocalInfo localInfo, String oldPath) {
        if (localInfo == null) return;
        Locale si = KeyboardLocales.instance.getCurrentLocale();
        if (si == null) return;
        String using = localInfo.usingLocale;
        String today = si.toString();
        boolean isSameLang = false;
        if (TextUtils.isEmpty(using) && TextUtils.isEmpty(today)) {
            isSameLang = true;
        } else if (TextUtils.isEmpty(using) && !TextUtils.isEmpty(today)) {
            isSameLang = false;
        } else if (!TextUtils.isEmpty(using) && TextUtils.isEmpty(today)) {
            isSameLang = false;
        } else {
            // split keeps the whole string when there is no underscore, so a plain locale such as
            // en compares as en.
            String usingLang = using.split("_")[0];
            String todayLang = today.split("_")[0];
            isSameLang = usingLang.equals(todayLang);
        }
        // Records that match none of the pairs below keep the type main. Examples are engineType 0
        // with dictType 1, or any unlisted engineType.
        String type = "main";
        if (isSameLang) {
            if (localInfo.engineType == 0
                    && localInfo.dictType == 6) {
                type = "app_search";
            } else if (localInfo.engineType == 3) {
                type = "main_emoji";
            } else if (localInfo.engineType == 9) {
                type = "rnn_model";
            } else if (localInfo.engineType == 11) {
                type = "main_emoji_bigram";
            } else if (localInfo.engineType == 0
                    && localInfo.dictType == 15) {
                type = "offensive";
            } else if (localInfo.engineType == 0
                    && localInfo.dictType == 14) {
                type = "hot";
            }

            Intent intent = new Intent("com.ikeyboard.theme.racing.sports.car.dictionarypack.aosp.newdict");
            intent.putExtra("dict_type", type);
            intent.putExtra("dict_locale", localInfo.usingLocale);
            // The old path is attached only when it is non-empty and the file still exists on
            // disk.
            if (!TextUtils.isEmpty(oldPath) && new File(oldPath).exists()) {
                // 拼接前推字典之前老字典文件路径
                intent.putExtra("old_dict_file_path", oldPath);
            }

            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "notify dictionary ready : type = " + type + ", locale = " + localInfo.usingLocale);
            }
            context.sendBroadcast(intent);
        }
    }

    /**
     * Extracts dictName.7z from the assets and places dictName in the unzip folder. It returns
     * true only when the final file exists and passes isValidFile. With the new_un7z_assets
     * setting on (the default is true), the native code reads the asset directly; otherwise the
     * asset is first copied to a cache file and extracted from there. It does blocking file and
     * native work.
     */
    @WorkerThread
    public boolean un7zDictionary(@NonNull Context context, @NonNull String dictName) {
        boolean canCallbackReady = false;
        File fileDictFolder = DictPaths.getUnzipFolder(context);
        // Temporary output goes to the preferred directory when the data partition has more than
        // 10 * 1024 * 1024 = 10,485,760 bytes free; otherwise it goes to the fallback directory.
        File newFileDictFolder = Environment.getDataDirectory().getUsableSpace() > 10 * 1024 * 1024
                ? FileUtils.getPreferredDir(context, "dictLocal_temp") : FileUtils.getFallbackDir(context, "dictLocal_temp");
        String fileDictFolderPath = fileDictFolder.getAbsolutePath();
        String newFileDictFolderPath = newFileDictFolder.getAbsolutePath();
        if (!TextUtils.isEmpty(dictName) && !TextUtils.isEmpty(fileDictFolderPath)
                && !TextUtils.isEmpty(newFileDictFolderPath)) {
            long cts = SystemClock.elapsedRealtime();
            String assetName = dictName + ".7z";
            // Holds the outcome of whichever branch runs: either the native extractor's return
            // code, or one of the local codes 201 to 207 with a reason string.
            FileUtils.UnzipResult exception;
            String newMethod;
            if (ConfigUtils.getBoolean(context, "new_un7z_assets", true)) {
                AssetManager assets = context.getAssets();
                if (assets == null) {
                    throw new IllegalArgumentException("assetManager can not be null!");
                }
                if (!TextUtils.isEmpty(assetName) && !TextUtils.isEmpty(newFileDictFolderPath)) {
                    File outDir = new File(newFileDictFolderPath);
                    FileUtils.prepareDirectory(outDir);
                    if (!FileUtils.ensureDirectory(outDir)) {
                        exception = new FileUtils.UnzipResult(202, "create_out_dir_failed");
                    } else {
                        try {
                            // A non-zero return code is treated as failure, and the asset name is
                            // attached to the result for the error report. An UnsatisfiedLinkError
                            // from the native call becomes code 207.
                            int code = AndUn7z.a(assets, assetName, newFileDictFolderPath);
                            exception = new FileUtils.UnzipResult(code);
                            if (code != 0) {
                                exception.putExtra("filename", assetName);
                            }
                        } catch (UnsatisfiedLinkError e) {
                            exception = new FileUtils.UnzipResult(207, "unsatisfied_link_error");
                        }
                    }
                } else {
                    exception = new FileUtils.UnzipResult(201, "argument_null");
                }
                // Records which extraction path ran; it is added to the result extras after both
                // branches.
                newMethod = String.valueOf(true);
            } else {
                File tmpFolder = new File(FileUtils.getCacheFolder(context), "7ztmp");
                FileUtils.prepareDirectory(tmpFolder);
                if (!FileUtils.ensureDirectory(tmpFolder)) {
                    exception = new FileUtils.UnzipResult(205, "create_tmp_folder_failed");
                } else {
                    String tmpFolderPath = tmpFolder.getAbsolutePath();
                    if (!TextUtils.isEmpty(assetName) && !TextUtils.isEmpty(newFileDictFolderPath)
                            && !TextUtils.isEmpty(tmpFolderPath)) {
                        File outDir = new File(newFileDictFolderPath);
                        FileUtils.prepareDirectory(outDir);
                        if (!FileUtils.ensureDirectory(outDir)) {
                            exception = new FileUtils.UnzipResult(202, "create_out_dir_failed");
                        } else {
                            // The asset is copied to assetName.tmp inside the 7ztmp cache folder,
                            // and extraction reads from that copy.
                            File tmpFile = new File(tmpFolderPath, assetName + ".tmp");
                            FileUtils.prepareDirectory(tmpFile.getParentFile());
                            if (!FileUtils.ensureDirectory(tmpFile.getParentFile())) {
                                exception = new FileUtils.UnzipResult(203, "create_cache_file_failed");
                            } else {
                                // copy the packed dictionary out of the assets first
                                FileOutputStream outputStream = null;
                                InputStream inputStream = null;
                                boolean copied;
                                try {
                                    inputStream = context.getAssets().open(assetName);
                                    outputStream = new FileOutputStream(tmpFile.getAbsolutePath());
                                    // Copies in 1024-byte chunks until read returns -1 at the end
                                    // of the asset.
                                    byte[] buffer = new byte[1024];
                                    int read;
                                    while ((read = inputStream.read(buffer)) != -1) {
                                        outputStream.write(buffer, 0, read);
                                    }
                                    outputStream.flush();
                                    copied = true;
                                } catch (Exception e) {
                                    ErrorReporter.report(new Exception("FileUtils2.copyFromAssets() failed!"
                                            + e.getMessage(), e));
                                    copied = false;
                                } finally {
                                    // Both streams are closed whether the copy succeeded or threw.
                                    FileUtils.closeQuietly(outputStream);
                                    FileUtils.closeQuietly(inputStream);
                                }
                                if (!copied) {
                                    exception = new FileUtils.UnzipResult(204, "copy_from_assets_failed");
                                } else if (!FileUtils.isFileExist(tmpFile)) {
                                    exception = new FileUtils.UnzipResult(206, "tmp_file_not_exist");
                                } else {
                                    try {
                                        int code = AndUn7z.b(tmpFile.getAbsolutePath(), newFileDictFolderPath);
                                        exception = new FileUtils.UnzipResult(code);
                                        if (code != 0) {
                                            exception.putExtra("filename", assetName);
                                        }
                                    } catch (UnsatisfiedLinkError e) {
                                        exception = new FileUtils.UnzipResult(207, "unsatisfied_link_error");
                                    }
                                    // The temporary copy is deleted after the extraction attempt,
                                    // whatever code it returned.
                                    tmpFile.delete();
                                }
                            }
                        }
                    } else {
                        exception = new FileUtils.UnzipResult(201, "argument_null");
                    }
                }
                newMethod = String.valueOf(false);
            }
            exception.putExtra("new_method", newMethod);

            if (exception.isSuccess()) {
                // The extracted file is first written to the unzip folder as dictName.tmp and only
                // then moved to dictName, so the final name is written only after the copy or move
                // step has finished.
                File srcFile = new File(newFileDictFolderPath, dictName);
                File newfile = new File(fileDictFolderPath, dictName + ".tmp");
                File destFile = new File(fileDictFolderPath, dictName);
                boolean filesCopied;
                boolean unzipSizeWrong;
                if (FileUtils.isFileExist(srcFile)) {
                    // When the temporary folder path starts with the unzip folder path, the file
                    // is moved; otherwise it is copied.
                    if (newFileDictFolderPath.startsWith(fileDictFolderPath)) {
                        FileUtils.moveFile(srcFile, newfile);
                    } else {
                        FileUtils.copyFile(srcFile, newfile, true);
                    }
                    if (!FileUtils.isFileExist(newfile)) {
                        filesCopied = false;
                        unzipSizeWrong = true;
                    } else {
                        FileUtils.moveFile(newfile, destFile);
                        filesCopied = FileUtils.isFileExist(destFile);
                        unzipSizeWrong = !DictInfoStore.isValidFile(this.context, destFile);
                    }
                } else {
                    // A missing extracted file counts as not copied but not as a size error.
                    // Either flag still makes the method return false.
                    filesCopied = false;
                    unzipSizeWrong = false;
                }
                if (!exception.isSuccess() || !filesCopied || unzipSizeWrong) {
                    ErrorReporter.report(new RuntimeException(
                            "DictionaryManager.un7zDictionaryFile failed!" + exception.toString()));
                    AppEventReporter.Params alos = new AppEventReporter.Params();
                    final long costTime = SystemClock.elapsedRealtime() - cts;
                    alos.put("cost_time", String.valueOf(costTime));
                    alos.put("exist", String.valueOf(filesCopied));
                    alos.put("unzipSizeWrong", String.valueOf(unzipSizeWrong));
                    // The failure event is posted on the main handler after 10 * 1000 = 10,000 ms.
                    mainHandler.postDelayed(new FailureEventTask(alos), 10 * 1000);
                }
                // True only when the file reached its final place and passed validation.
                canCallbackReady = filesCopied && !unzipSizeWrong;
            }
        }

        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, String.format("un7z file %1$s to %2$s result is %3$s",
                    dictName,
                    fileDictFolder.getAbsolutePath(),
                    canCallbackReady));
        }

        return canCallbackReady;
    }
}
