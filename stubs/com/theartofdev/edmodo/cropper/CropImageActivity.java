/*
 * Stand-in for Android-Image-Cropper's crop screen (not served): crops each picture it is given to
 * the asked aspect ratio, from the middle, writes it in the asked format and quality to the app's
 * cache, and returns the written pictures' uris (CropImage.c reads them). A picture that cannot be
 * read ends the screen cancelled.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ArrayList<Uri> sources = intent.getParcelableArrayListExtra(CropImage.EXTRA_SOURCES);
        int aspectX = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int aspectY = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        String formatName = intent.getStringExtra(CropImage.EXTRA_FORMAT);
        Bitmap.CompressFormat format = formatName == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(formatName);
        int quality = intent.getIntExtra(CropImage.EXTRA_QUALITY, 90);
        ArrayList<Uri> cropped = new ArrayList<>();
        try {
            for (int i = 0; sources != null && i < sources.size(); i++) {
                Bitmap source;
                try (InputStream in = getContentResolver().openInputStream(sources.get(i))) {
                    source = BitmapFactory.decodeStream(in);
                }
                if (source == null) {
                    throw new IllegalArgumentException("not a picture: " + sources.get(i));
                }
                Bitmap crop = centreCrop(source, aspectX, aspectY);
                File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + "_" + i
                        + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
                try (OutputStream out = new FileOutputStream(file)) {
                    crop.compress(format, quality, out);
                }
                cropped.add(Uri.fromFile(file));
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(CropImage.EXTRA_RESULT, cropped));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static Bitmap centreCrop(Bitmap source, int aspectX, int aspectY) {
        if (aspectX <= 0 || aspectY <= 0) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if ((long) width * aspectY > (long) height * aspectX) {
            width = (int) ((long) height * aspectX / aspectY);
        } else {
            height = (int) ((long) width * aspectY / aspectX);
        }
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2,
                Math.max(1, width), Math.max(1, height));
    }
}
