package com.quarinex.universalmedia.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.quarinex.album.model.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The album's video preview (KWAlbumVideoPreview, the album's own preview hook) with its crop limit, and the edit
 * screen it opens: a video longer than the limit is cut to the limit from its start and handed back to the album. A
 * turned screen still shows its video.
 */
@RunWith(RobolectricTestRunner.class)
public class KWUniversalPreviewVideoActivityTest {

    private static final String VIDEO = "/sdcard/DCIM/trip.mp4";

    private Activity album;
    private ActivityController<KWUniversalPreviewVideoActivity> controller;

    private KWUniversalPreviewVideoActivity openPreview(boolean cropInBackground) {
        album = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Photo> videos = new ArrayList<>();
        videos.add(new Photo("7", VIDEO, 1));
        new KWAlbumVideoPreview().previewVideo(album, 0, videos, 15, cropInBackground, 7);
        Intent intent = shadowOf(album).getNextStartedActivityForResult().intent;
        controller = Robolectric.buildActivity(KWUniversalPreviewVideoActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void thePreviewShowsTheLimitAndOffersTheEditor() {
        KWUniversalPreviewVideoActivity preview = openPreview(false);

        assertEquals("只能分享15秒内的视频", preview.hintView.getText().toString());
        assertEquals("编辑", preview.finishView.getText().toString());
        assertEquals("视频预览(1/1)", preview.titleText.getText().toString());
    }

    @Test
    public void theVideoIsStillShownAfterTheScreenTurns() {
        openPreview(false);

        KWUniversalPreviewVideoActivity turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(turned.isFinishing());
        assertEquals("视频预览(1/1)", turned.titleText.getText().toString());
    }

    @Test
    public void aLongerVideoIsCutToTheLimitAndHandedBackToTheAlbum() {
        ShadowMediaMetadataRetriever.addMetadata(VIDEO, MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        KWUniversalPreviewVideoActivity preview = openPreview(true);
        preview.finishView.performClick();
        ShadowActivity.IntentForResult toEditor = shadowOf(preview).getNextStartedActivityForResult();
        KWUniversalVideoEditActivity editor = Robolectric.buildActivity(KWUniversalVideoEditActivity.class,
                toEditor.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        editor.findViewById(com.quarinex.universalmedia.R.id.finish_video).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowActivity editorShadow = shadowOf(editor);
        assertEquals(Activity.RESULT_OK, editorShadow.getResultCode());
        preview.onActivityResult(toEditor.requestCode, Activity.RESULT_OK, editorShadow.getResultIntent());

        ArrayList<Photo> result = shadowOf(preview).getResultIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, result.size());
        assertEquals(VIDEO, result.get(0).path);
        assertEquals(0, result.get(0).clipStart);
        assertEquals(15000, result.get(0).clipEnd);
        assertEquals("7", result.get(0).mediaId);
    }
}
