package cropper;

import android.content.Context;

import com.quarinex.universalmedia.video.ui.AppPicAndVideoPreviewActivity;

/**
 * Entry to the universal media module for the H5 file preview: opens the picture-and-video preview on the JSON
 * array of files (each with its fileUrl and type) that the page sent.
 */
public final class VideoCropperFactory {

    private VideoCropperFactory() {
    }

    public static void openPreview(Context context, String params) {
        AppPicAndVideoPreviewActivity.start(context, params);
    }
}
