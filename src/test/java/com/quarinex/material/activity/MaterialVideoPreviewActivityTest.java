package com.quarinex.material.activity;

import static com.quarinex.material.activity.MaterialCategoryActivityTest.onPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;

import com.quarinex.router.Router;
import com.quarinex.universalmedia.video.ui.KWVideoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The material video preview, opened by its route as the product material editor opens it: the player plays the
 * address it is given, with the room below the top bar whose back button closes it; without one the screen closes.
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
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theVideoGivenPlaysInThePlayer() {
        MaterialVideoPreviewActivity screen = open("https://cdn.example/video%20one.mp4");

        KWVideoPlayerView player = screen.videoPlayerView;
        assertEquals("https://cdn.example/video%20one.mp4",
                player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.isPlaying());
        // On a phone the player has the room below the top bar, whose back button shows and closes the preview.
        Rect back = onPhone(screen, screen.backButton);
        assertTrue(back.top >= screen.findViewById(androidx.appcompat.R.id.action_bar_container).getBottom());
        assertTrue(onPhone(screen, player).top >= back.bottom);
        assertTrue(onPhone(screen, player).height() > 640);
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutAnAddressTheScreenCloses() {
        assertTrue(open("").isFinishing());
    }
}
