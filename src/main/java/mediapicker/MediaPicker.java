package mediapicker;

import android.app.Activity;

import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;

import org.json.JSONObject;

/**
 * Opens the album for a Flutter page's "openMediaPicker": up to maxCount items (9 when not given) of the
 * mediaType asked for (0 pictures, 1 videos, else both); the items come back to the activity's onActivityResult
 * under the request code.
 */
public final class MediaPicker {

    private MediaPicker() {
    }

    public static void open(Activity activity, JSONObject params, int requestCode) {
        int mediaType = params == null ? -1 : params.optInt("mediaType", -1);
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        if (mediaType == 0) {
            builder.selectPhotoOnly();
        } else if (mediaType == 1) {
            builder.selectVideoOnly();
        } else {
            builder.selectPhotoAndVideo();
        }
        builder.setMaxCount(params == null ? 9 : params.optInt("maxCount", 9));
        AlbumManager.newSelectionCreator().setOptions(builder.build()).openAlbum(activity, requestCode);
    }
}
