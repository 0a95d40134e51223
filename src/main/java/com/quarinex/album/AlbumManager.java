/*
 * Provides the album picker's entry points: a lazily created shared instance, factory methods for
 * AlbumSelectionCreator, and deprecated helpers that read the picked Photo list back out of a
 * result Intent under EXTRA_MEDIA. The manager keeps no selection state of its own, so each
 * setOptions call starts from a fresh creator.
 */
package com.quarinex.album;

import android.content.Intent;

import com.quarinex.album.model.Photo;

import java.util.ArrayList;
import java.util.List;

public class AlbumManager {

    public static final String EXTRA_MEDIA = "data_album_media";

    public SelectionCallback callback;

    /**
     * The nested holder class is loaded only on first access, so INSTANCE is built on the first
     * getInstance call and not when AlbumManager itself is loaded.
     */
    public static class InstanceHolder {
        public static final AlbumManager INSTANCE = new AlbumManager();

        public static AlbumManager getInstance2() {
            return InstanceHolder.INSTANCE;
        }
    }

    public interface SelectionCallback {
        void onSelected(ArrayList<Photo> photos);
    }

    /**
     * 此接口为已弃用标识。 {@link #getFirstPhoto(Intent)}
     * use {@link com.quarinex.album.model.Photo}
     */
    @Deprecated
    public static List<Photo> getPhotoList(Intent data) {
        return data.getParcelableArrayListExtra(EXTRA_MEDIA);
    }

    /**
     * 仅做iconDir兼容。功能不再使用。
     */
    @Deprecated
    public String getIconDir() {
        return "";
    }

    /**
     * Returns null for a null Intent and for a missing or empty list, otherwise the first entry of
     * the list stored under EXTRA_MEDIA.
     */
    @Deprecated
    public static Photo getFirstPhoto(Intent data) {
        if (data == null) {
            return null;
        }
        ArrayList<Photo> list = data.getParcelableArrayListExtra(AlbumManager.EXTRA_MEDIA);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    public static AlbumSelectionCreator newSelectionCreator() {
        return new AlbumSelectionCreator();
    }

    public AlbumManager() {
    }

    public static AlbumManager getInstance() {
        return InstanceHolder.getInstance2();
    }

    /**
     * A selection with these options (newSelectionCreator().setOptions).
     */
    public AlbumSelectionCreator setOptions(AlbumMediaOptions options) {
        return newSelectionCreator().setOptions(options);
    }

}
