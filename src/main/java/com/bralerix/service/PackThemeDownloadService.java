/*
 * Runs theme pack downloads one at a time on a single worker thread inside a started service.
 * startDownload records the url as waiting and starts the service, and onStartCommand queues
 * download. download fetches the zip into the cache, unpacks it into a temporary folder, then
 * moves that folder into the package's pack folder. Each status change is stored in the static
 * STATUS map before it is broadcast, so receivers can query getStatus; progress goes out as
 * separate broadcasts.
 */
package com.bralerix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import theme.ThemeConfig;
import utils.FileUtils;

/**
 * Downloads a theme pack (a zip of the pack's files, see ThemeConfig) from the server and unpacks it
 * into the pack folder of its package, where ThemeConfig finds it as an ExternalTheme. Progress and
 * status go out as local broadcasts carrying the pack's url.
 */
public final class PackThemeDownloadService extends Service {
    public static final String ACTION_PROGRESS = "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED";
    public static final String ACTION_STATUS = "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED";
    public static final int STATUS_WAITING = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_FAILED = 3;

    /** The last status of each url of this process. */
    private static final Map<String, Integer> STATUS = new ConcurrentHashMap<>();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Queues the pack's download, unless that url is already queued or downloading. */
    public static void startDownload(Context context, String title, String url, String packageName) {
        int status = getStatus(url);
        // Only a url that is waiting or downloading is skipped; one that succeeded, failed or was
        // never seen (-1) is started again.
        if (status == STATUS_WAITING || status == STATUS_DOWNLOADING) {
            return;
        }
        // Marking the url as waiting here, before the service runs, makes a second quick call for
        // the same url return early.
        setStatus(context, url, STATUS_WAITING, false);
        Intent intent = new Intent(context, PackThemeDownloadService.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("package_name", packageName);
        context.startService(intent);
    }

    /** The last status of the url, or -1 when it was never started. */
    public static int getStatus(String url) {
        Integer status = url == null ? null : STATUS.get(url);
        return status == null ? -1 : status;
    }

    private static void setStatus(Context context, String url, int status, boolean showTip) {
        STATUS.put(url, status);
        Intent intent = new Intent(ACTION_STATUS);
        intent.putExtra("url", url);
        intent.putExtra("status", status);
        intent.putExtra("show_tip", showTip);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    private void sendProgress(String url, int progress) {
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra("url", url);
        intent.putExtra("progress", progress);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        String packageName = intent.getStringExtra("package_name");
        executor.execute(() -> {
            download(title, url, packageName);
            // stopSelf with this start's id stops the service only when no newer start has
            // arrived, so downloads still queued keep it running.
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    private void download(String title, String url, String packageName) {
        File zip = new File(getCacheDir(), packageName + ".zip");
        File unpacked = new File(getCacheDir(), packageName + ".pack");
        try {
            setStatus(this, url, STATUS_DOWNLOADING, false);
            // A one-element array lets the lambda keep the last sent value. Starting at -1 forces
            // the first report, so reports of 0, 0, 5, 5, 12 send only 0, 5 and 12, and negative
            // values are sent as 0.
            int[] progress = {-1};
            FileUtils.download(url, zip, percent -> {
                int now = Math.max(percent, 0);
                if (now != progress[0]) {
                    progress[0] = now;
                    sendProgress(url, now);
                }
            });
            unzip(zip, unpacked);
            // A title file inside the zip is kept; otherwise the caller's non-empty title is
            // written as UTF-8.
            if (!new File(unpacked, "title").exists() && title != null && !title.isEmpty()) {
                Files.write(new File(unpacked, "title").toPath(), title.getBytes(StandardCharsets.UTF_8));
            }
            File dir = ThemeConfig.getPackDir(this, packageName);
            // The old pack folder is deleted and the new one moved into its place only after
            // unzipping has succeeded.
            deleteTree(dir);
            dir.getParentFile().mkdirs();
            if (!unpacked.renameTo(dir)) {
                throw new IOException("can't place the pack in " + dir);
            }
            // Makes listeners see 100 before the success status, even when the download's last
            // report was lower.
            if (progress[0] != 100) {
                sendProgress(url, 100);
            }
            setStatus(this, url, STATUS_SUCCESS, false);
        } catch (IOException | RuntimeException e) {
            // Any failure discards the partly unpacked folder and reports failed with show_tip
            // true, the only status sent with a tip; the finally block deletes the zip in every
            // case.
            deleteTree(unpacked);
            setStatus(this, url, STATUS_FAILED, true);
        } finally {
            zip.delete();
        }
    }

    /** Unpacks the pack's files (a flat list) into dir. */
    private static void unzip(File zip, File dir) throws IOException {
        deleteTree(dir);
        dir.mkdirs();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    // Only the last name part of each entry is kept, so all files land directly in
                    // dir; two entries with the same name make Files.copy throw, which fails the
                    // whole pack.
                    Files.copy(in, new File(dir, new File(entry.getName()).getName()).toPath());
                }
            }
        }
    }

    /**
     * Deletes the children first because File.delete removes only empty folders; a missing file
     * makes this a no-op.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
