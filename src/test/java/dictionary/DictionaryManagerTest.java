/*
 * Tests the dictionary manager's extraction of bundled dictionaries and its ready broadcasts.
 * Setup resets the manager singleton and DictInfoStore's static list and maps, and pins the
 * default locale to US, so every test starts from the same fresh state. Tests load or extract one
 * dictionary identified by its MD5 key and check the extracted file with
 * DictInfoStore.isValidFile. They read recorded broadcasts from the application shadow and advance
 * the main looper to reach a delayed failure report.
 */
package dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bralerix.model.app.DictLocalInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DictionaryManagerTest {
    /**
     * Key of the one bundled dictionary the tests extract. The extracted file is named dict_
     * followed by this key.
     */
    private static final String MD5 = "29e46cc1f980713f08640523a3d63ab8";
    private static final String ACTION = "com.ikeyboard.theme.racing.sports.car.dictionarypack.aosp.newdict";

    private Application app;
    private DictionaryManager manager;

    @Before
    public void setUp() {
        // The locale decides which dictionary is found and which ready broadcasts go out, so it is
        // fixed before the manager is created.
        Locale.setDefault(Locale.US);
        // Static state outlives a single test in the same JVM. The singleton and the store's list
        // and maps are therefore cleared before getInstance builds a fresh manager.
        DictionaryManager.instance = null;
        DictInfoStore.localInfoList = null;
        DictInfoStore.dictFileKeys.clear();
        DictInfoStore.dictInfos.clear();
        DictInfoStore.fileInfos.clear();
        app = RuntimeEnvironment.getApplication();
        manager = DictionaryManager.getInstance(app);
    }

    private File extracted() {
        return new File(DictPaths.getUnzipFolder(app), "dict_" + MD5);
    }

    private List<Intent> broadcasts() {
        return shadowOf(app).getBroadcastIntents();
    }

    private String notifiedType(int engine, int dict, String locale) {
        DictLocalInfo info = new DictLocalInfo();
        info.engineType = engine;
        info.dictType = dict;
        info.usingLocale = locale;
        // Counts broadcasts before the call so a new one can be told apart. Returns null when none
        // was sent, otherwise the dict_type of the first broadcast this call sent.
        int before = broadcasts().size();
        manager.notifyDictionaryReady(info, "");
        return broadcasts().size() == before ? null : broadcasts().get(before).getStringExtra("dict_type");
    }

    @Test
    public void loadDictionaries_deletesStrayFilesAndKeepsListed() throws Exception {
        File folder = DictPaths.getLocalFolder(app);
        folder.mkdirs();
        File stray = new File(folder, "stray.bin");
        // An empty file the store does not list. loadDictionaries must delete it while extracting
        // the listed dictionary.
        new FileOutputStream(stray).close();

        manager.loadDictionaries();

        assertFalse(stray.exists());
        assertTrue(DictInfoStore.isValidFile(app, extracted()));
    }

    @Test
    public void ensureDictionaryUnzipped_fromAssets_extractsAndBroadcasts() {
        // The default path extracts straight from assets. The last broadcast carries the
        // new-dictionary action, type rnn_model and locale en_US.
        assertTrue(manager.ensureDictionaryUnzipped(MD5, "main"));

        assertTrue(DictInfoStore.isValidFile(app, extracted()));
        Intent intent = broadcasts().get(broadcasts().size() - 1);
        assertEquals(ACTION, intent.getAction());
        assertEquals("rnn_model", intent.getStringExtra("dict_type"));
        assertEquals("en_US", intent.getStringExtra("dict_locale"));
    }

    @Test
    public void ensureDictionaryUnzipped_throughCacheCopy_extractsAndRemovesCopy() {
        // Setting new_un7z_assets to false switches extraction to a copy of the archive in the
        // cache. The test checks that this temporary copy under 7ztmp is deleted afterwards.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("new_un7z_assets", false).commit();

        assertTrue(manager.ensureDictionaryUnzipped(MD5, "main"));

        assertTrue(DictInfoStore.isValidFile(app, extracted()));
        assertFalse(new File(app.getCacheDir(), "7ztmp/dict_" + MD5 + ".7z.tmp").exists());
    }

    @Test
    public void ensureDictionaryUnzipped_replacesInvalidFile() throws Exception {
        // A file with wrong content at the target path is not valid. ensureDictionaryUnzipped must
        // replace it and still report success.
        extracted().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(extracted())) {
            out.write("broken".getBytes());
        }

        assertTrue(manager.ensureDictionaryUnzipped(MD5, "main"));
        assertTrue(DictInfoStore.isValidFile(app, extracted()));
    }

    @Test
    public void ensureDictionaryUnzipped_failures() {
        // Empty and unknown keys fail in both extraction modes, including for the offensive type,
        // and no failure sends a broadcast.
        assertFalse(manager.ensureDictionaryUnzipped("", "main"));
        assertFalse(manager.ensureDictionaryUnzipped("missing", "main"));
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("new_un7z_assets", false).commit();
        assertFalse(manager.ensureDictionaryUnzipped("missing", "offensive"));
        assertTrue(broadcasts().isEmpty());
    }

    @Test
    public void extractedFileOfWrongSize_reportsFailureAfterTenSeconds() {
        DictInfoStore.load(app);
        // Shrinking the expected size to 1 makes the real extracted file mismatch. The call then
        // fails without a broadcast, and an AppEvent log comes only after ten seconds: none at 9
        // s, one at 10 s carrying unzipSizeWrong=true.
        DictInfoStore.dictInfos.get("dict_" + MD5).size = 1;

        assertFalse(manager.ensureDictionaryUnzipped(MD5, "main"));
        assertTrue(broadcasts().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(ShadowLog.getLogsForTag("AppEvent").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowLog.getLogsForTag("AppEvent").get(0).msg.contains("unzipSizeWrong=true"));
    }

    @Test
    public void getDictionaryPath_returnsExtractedFileOrEmpty() {
        // US and UK both resolve to the extracted file, so the lookup does not need an exact
        // locale match. Japan has no dictionary and yields an empty string rather than null.
        assertEquals(extracted().getAbsolutePath(), manager.getDictionaryPath(Locale.US));
        assertEquals(extracted().getAbsolutePath(), manager.getDictionaryPath(Locale.UK));
        assertEquals("", manager.getDictionaryPath(Locale.JAPAN));
    }

    @Test
    public void notifyDictionaryReady_mapsEngineAndDictType() {
        // Each pair is checked through its own call, and each call adds at most one broadcast.
        // Engine 0 with dict type 0 gives main; every other pair shown selects one named type.
        assertEquals("app_search", notifiedType(0, 6, "en_US"));
        assertEquals("main_emoji", notifiedType(3, 0, "en_US"));
        assertEquals("rnn_model", notifiedType(9, 0, "en_US"));
        assertEquals("main_emoji_bigram", notifiedType(11, 0, "en_US"));
        assertEquals("offensive", notifiedType(0, 15, "en_US"));
        assertEquals("hot", notifiedType(0, 14, "en_US"));
        assertEquals("main", notifiedType(0, 0, "en_US"));
    }

    @Test
    public void notifyDictionaryReady_onlyForTheKeyboardsLanguage() {
        // With the default locale US, en_GB still notifies, as en_US does above, so the match is
        // on language, not country. fr_FR and an empty locale send nothing.
        assertEquals("main", notifiedType(0, 0, "en_GB"));
        assertEquals(null, notifiedType(0, 0, "fr_FR"));
        assertEquals(null, notifiedType(0, 0, ""));
    }
}
