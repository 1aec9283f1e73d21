/*
 * Robolectric check that launching MainActivity, with StubServer running, puts a visible
 * HomeFragment into fragment_container.
 */
package com.bralerix.ui;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.ikeyboard.theme.racing.sports.car.R;

import home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsHomeScreen() {
        // Started before the activity, so any request made while it is set up goes to the stub.
        StubServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof HomeFragment);
        assertTrue(shown.isVisible());
    }
}
