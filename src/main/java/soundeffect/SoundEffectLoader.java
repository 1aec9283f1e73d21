package soundeffect;

import java.io.File;

/** Loads a theme's key-click sound from its sound file. */
public final class SoundEffectLoader {

    private SoundEffectLoader() {
    }

    /** The sound at path, or null when there is no readable, non-empty file there. */
    public static SoundEffect load(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        return file.isFile() && file.canRead() && file.length() > 0 ? new SoundEffect(file) : null;
    }
}
