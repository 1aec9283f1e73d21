package im.amomo.andun7z;

import android.content.res.AssetManager;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the native 7z library im.amomo.andun7z (not served by any registry here): extracts
 * 7z archives with commons-compress and xz. Returns 0 on success, an error code otherwise.
 */
public final class AndUn7z {
    public static final int OK = 0;
    /** The archive could not be opened: no such asset or file. */
    public static final int ERROR_OPEN = 1;
    /** The archive is broken, or an entry could not be written. */
    public static final int ERROR_EXTRACT = 2;

    private AndUn7z() {
    }

    /** Extracts the 7z archive assetName from the assets into outDir. */
    public static int a(AssetManager assets, String assetName, String outDir) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (InputStream in = assets.open(assetName)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                data.write(buffer, 0, read);
            }
        } catch (IOException e) {
            return ERROR_OPEN;
        }
        try (SevenZFile archive = SevenZFile.builder()
                .setSeekableByteChannel(new SeekableInMemoryByteChannel(data.toByteArray())).get()) {
            return extract(archive, new File(outDir));
        } catch (IOException e) {
            return ERROR_EXTRACT;
        }
    }

    /** Extracts the 7z archive file at archivePath into outDir. */
    public static int b(String archivePath, String outDir) {
        File file = new File(archivePath);
        if (!file.isFile()) return ERROR_OPEN;
        try (SevenZFile archive = SevenZFile.builder().setFile(file).get()) {
            return extract(archive, new File(outDir));
        } catch (IOException e) {
            return ERROR_EXTRACT;
        }
    }

    private static int extract(SevenZFile archive, File outDir) throws IOException {
        byte[] buffer = new byte[8192];
        SevenZArchiveEntry entry;
        while ((entry = archive.getNextEntry()) != null) {
            File target = new File(outDir, entry.getName());
            if (entry.isDirectory()) {
                target.mkdirs();
                continue;
            }
            target.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                int read;
                while ((read = archive.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
        return OK;
    }
}
