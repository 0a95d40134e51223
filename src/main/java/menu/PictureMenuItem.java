package menu;

import android.app.Activity;

import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;

/**
 * Picks up to count photos from the album; the activity gets them in onActivityResult under
 * request code 1001 (extra "data_album_media").
 */
public class PictureMenuItem extends MenuItem {

    public static final int REQUEST_CODE = 1001;

    private final Activity activity;
    private final int count;

    public PictureMenuItem(Activity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public String getTitle() {
        return "从相册选择";
    }

    @Override
    public void onClick() {
        AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                .selectPhotoOnly()
                .setMultiSelectPhoto(true)
                .setMaxCount(count)
                .build();
        AlbumManager.newSelectionCreator().setOptions(options).openAlbum(activity, REQUEST_CODE);
    }
}
