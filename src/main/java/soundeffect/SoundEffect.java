package soundeffect;

import java.io.File;

/** A key-click sound: its file and the volume it plays at (0 to 100). */
public class SoundEffect {
    public final File file;
    public int volume;

    public SoundEffect(File file) {
        this.file = file;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
