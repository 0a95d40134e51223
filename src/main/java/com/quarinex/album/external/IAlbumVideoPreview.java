package com.quarinex.album.external;

import android.app.Activity;
import android.os.Parcelable;

import com.quarinex.album.model.Photo;

import java.util.ArrayList;

/**
 * A caller's own video preview for the album, handed in through the album options (so it is
 * Parcelable); it answers the album with requestCode.
 */
public interface IAlbumVideoPreview extends Parcelable {
    void previewVideo(Activity activity, int type, ArrayList<Photo> videos, int cropDuration,
                      boolean cropBackground, int requestCode);
}
