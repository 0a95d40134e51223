package com.quarinex.basic.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UVBaseApplicationTest {

    @Test
    public void tracksTheTopScreenAndClosesThemAll() {
        UVBaseApplication app = ApplicationProvider.getApplicationContext();
        assertSame(app, UVBaseApplication.instance);
        assertSame(app, UVBaseApplication.Companion.getInstance());

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), app.getTopActivity());

        // The first screen comes back to the front.
        second.pause();
        first.pause().resume();
        assertSame(first.get(), app.getTopActivity());

        app.finishAllActivity();
        assertTrue(first.get().isFinishing());
        assertTrue(second.get().isFinishing());
        assertNull(app.getTopActivity());
    }

    @Test
    public void loginStateReachesTheApplicationViewModel() {
        UVBaseApplication app = ApplicationProvider.getApplicationContext();
        AppViewModel viewModel = app.getAppViewModelProvider().get(AppViewModel.class);
        assertFalse(viewModel.getLoginEvent().getValue());

        app.updateLoginEvent(true);
        assertTrue(viewModel.getLoginEvent().getValue());
        // The same view model for every caller of the application's provider.
        assertSame(viewModel, UVBaseApplication.getInstance().getAppViewModelProvider().get(AppViewModel.class));

        app.updateLoginEvent(false);
        assertFalse(viewModel.getLoginEvent().getValue());
    }
}
