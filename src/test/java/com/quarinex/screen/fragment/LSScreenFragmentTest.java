package com.quarinex.screen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.router.Router;
import com.quarinex.screen.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.h5.PlainWebViewProvider;

/**
 * The board tab (route "board", a home tab): it shows the page it is given in the app's web view under its
 * title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class LSScreenFragmentTest {

    @After
    public void tearDown() {
        PlainWebViewProvider.remove();
    }

    @Test
    public void showsTheGivenPageInTheWebView() {
        PlainWebViewProvider.install();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("UkFXX1BBVEg", "https://app.example/m/board");
        Object tab = Router.getInstance().build("board").with(bundle).navigation(home);
        assertTrue(tab instanceof LSScreenFragment);

        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = ((Fragment) tab).getChildFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(page instanceof KidH5Fragment);
        assertEquals("https://app.example/m/board", page.getArguments().getString("key_web_url"));
    }
}
