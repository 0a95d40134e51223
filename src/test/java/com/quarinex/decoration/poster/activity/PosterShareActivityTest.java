package com.quarinex.decoration.poster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/**
 * The poster preview ("posterpreview") with the poster's bytes the editor hands over: "save"
 * puts the poster in the album and says so; with no poster the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PosterShareActivityTest {

    private static Intent intent(byte[] poster) {
        return new Intent(ApplicationProvider.getApplicationContext(), PosterShareActivity.class)
                .putExtra("bitmap", poster).putExtra("picWidth", 40).putExtra("picHeight", 60)
                .putExtra("title", "海报预览");
    }

    @Test
    public void savingPutsThePosterInTheAlbum() {
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        PosterShareActivity activity = Robolectric.buildActivity(PosterShareActivity.class, intent(png.toByteArray())).setup().get();

        assertEquals("保存", activity.tvSave.getText().toString());
        activity.tvSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowToast.showedToast("成功保存到相册"));
    }

    @Test
    public void withoutAPosterTheScreenCloses() {
        PosterShareActivity activity = Robolectric.buildActivity(PosterShareActivity.class, intent(null)).setup().get();

        assertTrue(activity.isFinishing());
    }
}
