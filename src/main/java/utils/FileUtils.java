package utils;

import android.content.Context;

import com.bralerix.request.RequestManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.IntConsumer;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** File helpers. */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Downloads url from the server into out, telling onProgress the percentage done after each
     * chunk (-1 while the length is unknown).
     */
    public static void download(String url, File out, IntConsumer onProgress) throws IOException {
        Response<ResponseBody> response = RequestManager.getInstance().getApi().downloadFile(url).execute();
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new IOException("download failed: HTTP " + response.code());
        }
        out.getParentFile().mkdirs();
        long total = body.contentLength();
        long done = 0;
        try (InputStream in = body.byteStream(); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                os.write(buffer, 0, n);
                done += n;
                onProgress.accept(total > 0 ? (int) (done * 100 / total) : -1);
            }
        }
    }

    public static boolean isFileExist(File file) {
        return file != null && file.isFile();
    }

    /** A folder on the data partition, beside the dictionary folder. */
    public static File getPreferredDir(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    /** A folder off the data partition when there is one (external cache), else in the cache. */
    public static File getFallbackDir(Context context, String name) {
        File external = context.getExternalCacheDir();
        return new File(external != null ? external : context.getCacheDir(), name);
    }

    public static File getCacheFolder(Context context) {
        return context.getCacheDir();
    }

    /** Removes a plain file that stands where the directory should be. */
    public static void prepareDirectory(File dir) {
        if (dir != null && dir.isFile()) {
            dir.delete();
        }
    }

    /** Creates the directory if needed; true when it is there. */
    public static boolean ensureDirectory(File dir) {
        if (dir == null) return false;
        dir.mkdirs();
        return dir.isDirectory();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** Renames src to dest, replacing dest; copies and deletes when renaming fails. */
    public static boolean moveFile(File src, File dest) {
        dest.delete();
        if (src.renameTo(dest)) return true;
        return copyFile(src, dest, true) && src.delete();
    }

    public static boolean copyFile(File src, File dest, boolean overwrite) {
        try {
            if (overwrite) {
                Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                Files.copy(src.toPath(), dest.toPath());
            }
            return true;
        } catch (IOException e) {
            ErrorReporter.report(e);
            return false;
        }
    }

    /**
     * Outcome of an extraction: 0 is success; 201-207 are failures before or around the 7z
     * library; any other code is the 7z library's own.
     */
    public static class UnzipResult {
        public final int code;
        public final String message;
        public final Map<String, String> extras = new LinkedHashMap<>();

        public UnzipResult(int code) {
            this(code, code == 0 ? "ok" : "un7z_failed");
        }

        public UnzipResult(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public void putExtra(String key, String value) {
            extras.put(key, value);
        }

        public boolean isSuccess() {
            return code == 0;
        }

        @Override
        public String toString() {
            return "UnzipResult{code=" + code + ", message=" + message + ", extras=" + extras + "}";
        }
    }
}
