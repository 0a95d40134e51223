package com.quarinex.album.external;

import android.os.Parcelable;

import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.adapter.PhotoAdapter;

/**
 * A caller's own grid adapter for the album, handed in through the album options (so it is
 * Parcelable); returning null keeps the album's default adapter.
 */
public interface IAlbumAdapter<T extends AlbumGalleryActivity> extends Parcelable {
    PhotoAdapter createAdapter(T activity);
}
