/*
 * Holds one local media item (image, video or audio) and carries it between Android components
 * through Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, and CREATOR hands that constructor to the framework. Three Uri fields act as lazily filled
 * caches: getMediaUri prefers the file path, getMediaUriOfId builds only a MediaStore content Uri
 * from mediaId, and getMediaUriOfPath builds only a file Uri. Two items are equal when either
 * their mediaId or their path matches, and hashCode returns a constant to stay consistent with
 * that. getDuration also writes clipEnd when it is still 0.
 */
package com.quarinex.album.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * 本地图片的实体类
 */
public class Photo implements Parcelable {

    /**
     * Values for mediaType; getMediaUri and getMediaUriOfId pick the MediaStore collection from
     * them, and any other value leaves those Uris unset.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public String mediaId;
    public String title;      // 图片标题，实际图片名称
    public String path;       // 图片路径
    public long size;         // 大小
    public long duration;     // 视频时长
    public double latitude, longitude; // 地理位置
    /**
     * Only the no-argument constructor leaves this at the TYPE_IMAGE default; the other
     * constructors take the type from their argument or the Parcel.
     */
    public int mediaType = TYPE_IMAGE;
    @Deprecated
    public Uri mediaUri;
    public Uri idUri;
    public Uri pathUri;
    /**
     * getDuration treats a clipEnd of 0 as not set and replaces it with duration.
     */
    public long clipStart; // 视频裁剪起始点
    public long clipEnd; // 视频裁剪终点

    /**
     * Required by Parcelable; createFromParcel delegates to Photo(Parcel), so the field order
     * lives in that constructor and writeToParcel.
     */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }

        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }
    };

    public Photo() {
    }

    public Photo(Uri uri, int type) {
        mediaType = type;
        idUri = uri;
    }

    /**
     * The path doubles as the title until title is assigned separately.
     */
    public Photo(String id, String path, int type) {
        mediaId = id;
        this.title = path;
        this.path = path;
        mediaType = type;
    }

    /**
     * Copies every field, including the cached Uris, so the copy compares equal to the source
     * whenever mediaId or path is non-null.
     */
    public Photo(Photo photo) {
        this.mediaId = photo.mediaId;
        this.mediaType = photo.mediaType;
        this.title = photo.title;
        this.path = photo.path;
        this.mediaUri = photo.mediaUri;
        this.idUri = photo.idUri;
        this.pathUri = photo.pathUri;
        this.size = photo.size;
        this.duration = photo.duration;
        this.clipStart = photo.clipStart;
        this.clipEnd = photo.clipEnd;
        this.latitude = photo.latitude;
        this.longitude = photo.longitude;
    }

    /**
     * Must read the same types in the same order as writeToParcel; a new field has to be added at
     * the same position in both, or every later value is read from the wrong bytes.
     */
    public Photo(Parcel in) {
        mediaId = in.readString();
        title = in.readString();
        path = in.readString();
        duration = in.readLong();
        clipStart = in.readLong();
        clipEnd = in.readLong();
        size = in.readLong();
        mediaType = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        mediaUri = in.readParcelable(Uri.class.getClassLoader());
        idUri = in.readParcelable(Uri.class.getClassLoader());
        pathUri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaId);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeLong(clipStart);
        dest.writeLong(clipEnd);
        dest.writeLong(size);
        dest.writeInt(mediaType);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeParcelable(mediaUri, flags);
        dest.writeParcelable(idUri, flags);
        dest.writeParcelable(pathUri, flags);
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        Photo other = (Photo) obj;

        // Either key alone is enough: a photo with mediaId "5" and path "/a.jpg" equals one with
        // mediaId "7" and the same path. Two different instances whose mediaId and path are both
        // null never match.
        return (mediaId != null && mediaId.equals(other.mediaId)) || (path != null && path.equals(other.path));

    }

    @Override
    public int hashCode() {
        // equals matches on either mediaId or path, so no field-based hash is consistent with it.
        return 0;
    }

    public long getDuration() {
        // 裁剪终点未初始化，(将其设置为总时长)
        if (clipEnd == 0) {
            clipEnd = duration;
        }

        // Example: duration 10000, clipStart 2000, clipEnd 0 gives clipEnd 10000 and a result of
        // 8000; with clipStart 12000 the difference is -2000 and the clamp returns 0.
        long ret = clipEnd - clipStart;

        return Math.max(0, Math.min(duration, ret));
    }

    public boolean isVideo() {
        return mediaType == TYPE_VIDEO;
    }

    @Deprecated
    public void setMediaUri(Uri mediaUri) {
        this.mediaUri = mediaUri;
    }

    @Deprecated
    public Uri getMediaUri() {
        if (mediaUri != null) {
            return mediaUri;
        }
        if (!TextUtils.isEmpty(path)) {
            mediaUri = Uri.parse("file://" + path);
        } else {
            // Without a path, the Uri is the collection Uri with mediaId appended as the last
            // segment; a mediaType outside the three constants leaves mediaUri null.
            if (!TextUtils.isEmpty(mediaId)) {
                if (mediaType == TYPE_VIDEO) {
                    mediaUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaId);
                } else if (mediaType == TYPE_IMAGE) {
                    mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
                } else if (mediaType == TYPE_AUDIO) {
                    mediaUri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaId);
                }
            }
        }
        return mediaUri;
    }

    /**
     * Ignores path entirely, so it returns null when mediaId is empty and idUri was never set, for
     * example by the Photo(Uri, int) constructor.
     */
    public Uri getMediaUriOfId() {
        if (idUri != null) {
            return idUri;
        }

        if (!TextUtils.isEmpty(mediaId)) {
            if (mediaType == TYPE_VIDEO) {
                idUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaId);
            } else if (mediaType == TYPE_IMAGE) {
                idUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
            } else if (mediaType == TYPE_AUDIO) {
                idUri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaId);
            }
        }
        return idUri;
    }

    /**
     * Ignores mediaId; returns null when path is empty and no pathUri was set before.
     */
    public Uri getMediaUriOfPath() {
        if (pathUri != null) {
            return pathUri;
        }
        if (!TextUtils.isEmpty(path)) {
            pathUri = Uri.parse("file://" + path);
        }
        return pathUri;
    }
}
