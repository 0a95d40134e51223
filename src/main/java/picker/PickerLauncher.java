package picker;

import android.app.Activity;

import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;

/**
 * Opens the album to pick one photo as the video's cover; it comes back to the activity under request code 4
 * (REQUEST_CODE_COVER), which crops it to 3:4.
 */
public class PickerLauncher {

    public static final int REQUEST_CODE_COVER = 4;

    private final Activity activity;

    public PickerLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch() {
        AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                .selectPhotoOnly()
                .setMultiSelectPhoto(false)
                .build();
        AlbumManager.newSelectionCreator().setOptions(options).openAlbum(activity, REQUEST_CODE_COVER);
    }
}
