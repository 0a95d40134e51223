package cropper;

import android.content.Context;

import com.quarinex.universalmedia.video.ui.AppPicAndVideoPreviewActivity;

import media.MuxerVideoCropper;
import media.VideoCropper;

/**
 * Entry to the universal media module: for the H5 file preview, opens the picture-and-video preview on the JSON
 * array of files (each with its fileUrl and type) that the page sent; for the video editor, makes its cropper.
 */
public final class VideoCropperFactory {

    private VideoCropperFactory() {
    }

    public static VideoCropper create() {
        return new MuxerVideoCropper();
    }

    public static void openPreview(Context context, String params) {
        AppPicAndVideoPreviewActivity.start(context, params);
    }
}
