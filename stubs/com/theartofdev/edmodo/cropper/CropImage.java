/*
 * Stand-in for Android-Image-Cropper's CropImage (com.theartofdev.edmodo:android-image-cropper, not
 * served), in the form the app calls it, for several pictures at once: a(uris) builds the request,
 * h(x, y) sets the aspect ratio, I and J the output format and quality, S / start open
 * CropImageActivity for result CROP_IMAGE_ACTIVITY_REQUEST_CODE, and c(data) reads the cropped
 * pictures' uris back. The crop is taken from the middle of each picture; there is no crop gesture.
 * Some callers name the builder by its minified name b_2: a(uris) returns that subclass.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String EXTRA_SOURCES = "crop_sources";
    static final String EXTRA_RESULT = "crop_result";
    static final String EXTRA_ASPECT_X = "crop_aspect_x";
    static final String EXTRA_ASPECT_Y = "crop_aspect_y";
    static final String EXTRA_FORMAT = "crop_format";
    static final String EXTRA_QUALITY = "crop_quality";

    public static b_2 a(List<Uri> uris) {
        return new b_2(uris);
    }

    /** The cropped pictures of a result intent; null when there are none. */
    public static ArrayList<Uri> c(Intent data) {
        return data == null ? null : data.<Uri>getParcelableArrayListExtra(EXTRA_RESULT);
    }

    public static class ActivityBuilder {
        private final ArrayList<Uri> uris;
        private int aspectX;
        private int aspectY;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private int quality = 90;

        ActivityBuilder(List<Uri> uris) {
            this.uris = uris == null ? new ArrayList<Uri>() : new ArrayList<>(uris);
        }

        public ActivityBuilder h(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        public ActivityBuilder I(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public ActivityBuilder J(int quality) {
            this.quality = quality;
            return this;
        }

        public Intent getIntent(Context context) {
            return new Intent(context, CropImageActivity.class)
                    .putParcelableArrayListExtra(EXTRA_SOURCES, uris)
                    .putExtra(EXTRA_ASPECT_X, aspectX)
                    .putExtra(EXTRA_ASPECT_Y, aspectY)
                    .putExtra(EXTRA_FORMAT, format.name())
                    .putExtra(EXTRA_QUALITY, quality);
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void S(Context context) {
            if (context instanceof Activity) {
                start((Activity) context);
            }
        }
    }

    /** The builder under its minified name, its setters returning that name. */
    public static class b_2 extends ActivityBuilder {
        b_2(List<Uri> uris) {
            super(uris);
        }

        @Override
        public b_2 h(int aspectX, int aspectY) {
            super.h(aspectX, aspectY);
            return this;
        }

        @Override
        public b_2 I(Bitmap.CompressFormat format) {
            super.I(format);
            return this;
        }

        @Override
        public b_2 J(int quality) {
            super.J(quality);
            return this;
        }
    }
}
