/*
 * Hands album video previews to KWUniversalPreviewVideoActivity, passing each argument through
 * unchanged. The object holds no state, so writeToParcel writes nothing and the Parcel constructor
 * reads nothing. A parcel round trip therefore yields a fresh instance with nothing to restore.
 */
package com.quarinex.universalmedia.video.ui;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.album.external.IAlbumVideoPreview;
import com.quarinex.album.model.Photo;

import java.util.ArrayList;

public class KWAlbumVideoPreview implements IAlbumVideoPreview {

    public KWAlbumVideoPreview() {
    }

    public KWAlbumVideoPreview(Parcel in) {
    }

    /**
     * Rebuilds the object from a Parcel, and createFromParcel ignores the parcel's content.
     */
    public static final Parcelable.Creator<KWAlbumVideoPreview> CREATOR = new Parcelable.Creator<KWAlbumVideoPreview>() {
        @Override
        public KWAlbumVideoPreview createFromParcel(Parcel source) {
            return new KWAlbumVideoPreview(source);
        }

        @Override
        public KWAlbumVideoPreview[] newArray(int size) {
            return new KWAlbumVideoPreview[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public void previewVideo(Activity activity, int currentIndex, ArrayList<Photo> previewList, int videoCropDuration, boolean isBackground, int requestCode) {
        // The list travels through the activity's static previewList, not through the intent.
        KWUniversalPreviewVideoActivity.startActivity(activity, currentIndex, previewList,videoCropDuration,isBackground, requestCode);
    }

}
