/*
 * Starts a background download of the sound pack named in its intent when observers are set up. It
 * publishes progress through LiveData from the worker thread with postValue.
 */
package com.bralerix.sound.ui;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.observers.ChangeObserver;

import base.BindingActivity;

import databinding.SoundContentBinding;

import executors.ThreadPools;

import java.io.File;
import java.io.IOException;

import utils.FileUtils;

/**
 * Downloads the sound pack of its intent (key_sound_name, key_sound_url on the server) into
 * {@link #soundDir}, posting the percentage done to progress.
 */
public final class SoundContentActivity extends BindingActivity<SoundContentBinding> {

    public final MutableLiveData<Integer> progress = new MutableLiveData<>();

    /** The folder of downloaded sound packs, one file per pack name. */
    public static File soundDir(Context context) {
        return new File(context.getFilesDir(), "sound");
    }

    @Override
    protected SoundContentBinding inflateBinding() {
        return SoundContentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initObservers() {
        progress.observe(this, new ChangeObserver(this, 0));
        String name = getIntent().getStringExtra("key_sound_name");
        String url = getIntent().getStringExtra("key_sound_url");
        // Without both extras nothing is downloaded and progress stays unset.
        if (name != null && url != null) {
            File target = new File(soundDir(this), name);
            ThreadPools.EXECUTOR.execute(() -> download(url, target));
        }
    }

    private void download(String url, File target) {
        // Data goes to name.part and is renamed only when complete, so a file under the pack's own
        // name is never partial.
        File part = new File(target.getPath() + ".part");
        try {
            progress.postValue(0);
            FileUtils.download(url, part, percent -> {
                if (percent >= 0) {
                    // Negative percentages are dropped and the rest capped at 99, so 100 is posted
                    // only after the rename; a final 100 from the download shows as 99 until then.
                    progress.postValue(Math.min(99, percent));
                }
            });
            if (!part.renameTo(target)) {
                throw new IOException("can't write " + target);
            }
            progress.postValue(100);
        } catch (IOException e) {
            // On failure the partial file is removed and the error logged, and progress keeps its
            // last value.
            part.delete();
            Log.w("SoundContentActivity", "sound pack download failed", e);
        }
    }
}
