package com.quarinex.component.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImageClipActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theCroppedPictureIsWrittenWhereTheCallerAsked() throws Exception {
        File picture = folder.newFile("picture.png");
        Bitmap red = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File crop = new File(folder.getRoot(), "crop.jpg");
        Uri output = Uri.fromFile(crop);

        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ImageClipActivity.startActivity(host, Uri.fromFile(picture), output, 3);
        Intent opened = shadowOf(host).getNextStartedActivity();
        ImageClipActivity clip = Robolectric.buildActivity(ImageClipActivity.class, opened).setup().get();
        clip.okButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        assertEquals(output, shadowOf(clip).getResultIntent().getParcelableExtra(Intent.EXTRA_STREAM));
        // The Uri handed back holds the cropped picture.
        assertNotNull(BitmapFactory.decodeFile(crop.getPath()));
    }
}
