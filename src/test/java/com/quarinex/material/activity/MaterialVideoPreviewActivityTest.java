package com.quarinex.material.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.quarinex.router.Router;
import com.quarinex.universalmedia.video.ui.KWVideoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The material video preview, opened by its route as the product material editor opens it: the player plays the
 * address it is given; without one the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialVideoPreviewActivityTest {

    private static MaterialVideoPreviewActivity open(String videoUrl) {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("video_url", videoUrl);
        bundle.putString("cover_url", "https://cdn.example/cover.jpg");
        Router.getInstance().build("mateial_video_preview").with(bundle).navigation(editor);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        MaterialVideoPreviewActivity screen = Robolectric.buildActivity(MaterialVideoPreviewActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theVideoGivenPlaysInThePlayer() {
        MaterialVideoPreviewActivity screen = open("https://cdn.example/video%20one.mp4");

        KWVideoPlayerView player = screen.videoPlayerView;
        assertEquals("https://cdn.example/video one.mp4",
                player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.isPlaying());
    }

    @Test
    public void withoutAnAddressTheScreenCloses() {
        assertTrue(open("").isFinishing());
    }
}
