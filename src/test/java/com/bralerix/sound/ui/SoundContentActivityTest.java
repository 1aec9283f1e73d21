/*
 * Robolectric tests of SoundContentActivity's download screen. A full download from StubServer
 * must end at 100% with the done view shown and a file the size of the stub's. A progress value
 * above 100 must be ignored.
 */
package com.bralerix.sound.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubserver.StubServer;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class SoundContentActivityTest {

    @Test
    public void downloadShowsProgressToDone() {
        StubServer.start();
        // The extras give the file name and its server path. The path is served by StubServer,
        // whose source file is read from stubs/data at the end of the test.
        Intent intent = new Intent().putExtra("key_sound_name", "click.wav").putExtra("key_sound_url", "sound/click.wav");
        SoundContentActivity activity = Robolectric.buildActivity(SoundContentActivity.class, intent).setup().get();
        assertTrue(Idle.until(() -> activity.getBinding().doneView.getVisibility() == View.VISIBLE));
        assertEquals("100%", activity.getBinding().progressTV.getText().toString());
        assertEquals(100, activity.getBinding().progressBar.getProgress());
        File pack = new File(SoundContentActivity.soundDir(activity), "click.wav");
        // The sizes match only when every byte was written into soundDir.
        assertEquals(new File("stubs/data/sound/click.wav").length(), pack.length());
    }

    @Test
    public void progressOutsideRangeIsIgnored() {
        SoundContentActivity activity = Robolectric.buildActivity(SoundContentActivity.class).setup().get();
        activity.progress.setValue(40);
        // 140 is out of range, so the text stays at 40% and the done view stays hidden.
        activity.progress.setValue(140);
        assertEquals("40%", activity.getBinding().progressTV.getText().toString());
        assertEquals(View.GONE, activity.getBinding().doneView.getVisibility());
    }
}
