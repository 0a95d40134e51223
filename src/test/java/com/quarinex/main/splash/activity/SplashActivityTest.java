package com.quarinex.main.splash.activity;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import launch.TaskManager;

/**
 * The splash when the start-up chain has not got past one of its anchors: it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String ANCHOR = "NotReachedTask";

    @After
    public void tearDown() {
        TaskManager.getInstance().getAnchors().remove(ANCHOR);
    }

    @Test
    public void closesWhenTheLaunchCheckFails() {
        TaskManager.getInstance().addAnchors(ANCHOR);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
    }
}
