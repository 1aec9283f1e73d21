package sound;

import soundeffect.SoundEffect;

/** The app-wide key-click player: the sound that key presses play, or none. */
public final class SoundPlayer {
    private static final SoundPlayer INSTANCE = new SoundPlayer();

    private SoundEffect sound;

    private SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void setSound(SoundEffect sound) {
        this.sound = sound;
    }

    public synchronized SoundEffect getSound() {
        return sound;
    }
}
