/*
 * Holds one picture or video picked for a post, with its upload state, edit flags, sort position
 * and filtered variants, and passes between Android components as a Parcelable. Upload outcome is
 * judged from the status code and the web URL together. An entry can carry a nested extEntry of
 * the same type. Progress, reset and the ext* queries look through to that nested entry, so a
 * paired item can be tracked through one object.
 */
package com.quarinex.decoration.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.Objects;

import params.JsParam;

public class BBSSharePicEntry implements JsParam, Parcelable,Comparable<BBSSharePicEntry> {

    @Override
    public int compareTo(BBSSharePicEntry o) {
        // Sorts ascending by position. It compares the values rather than subtracting them, so
        // large or negative positions cannot overflow into the wrong sign. Equal positions give 0.
        return position>o.position?1:position==o.position?0:-1;
    }

    // 源uri
    public Uri rawUri;

    // 上传uri
    public Uri uploadUri;

    // 图片网络地址
    public String picWebUrl;

    // 影象时长
    public long duration;

    // 上传状态：0默认状态，1、2上传中，3上传成功，4上传失败
    public int uploadStatus;

    // 上传进度
    public int progress;

    // 是否已删除
    public boolean deleted;

    // 是否已编辑过
    public boolean isEditing;

    // 是否已经裁剪过
    public boolean hasClipped;

    // 是否已保存
    public boolean hasSaved;

    public int position;

    public int filterPosition;

    public long timeStamp;

    public SparseArray<Uri> filterUris;

    public int width;

    public int height;

    public String id;

    // 可扩展的拓展数据结构，可以是视频，也可以是普通图片
    public BBSSharePicEntry extEntry;

    public BBSSharePicEntry() {
        filterUris = new SparseArray<>();
    }

    /**
     * Drops every filtered variant except the one under key 0, and does nothing when one or no
     * entries exist. If key 0 is absent, get returns null and the map ends up holding only a null
     * at key 0.
     */
    public void clearFilters() {
        if (filterUris.size() > 1) {
            Uri buffUri =  filterUris.get(0);
            filterUris.clear();
            filterUris.put(0, buffUri);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BBSSharePicEntry that = (BBSSharePicEntry) o;
        // Identity rests only on the three locations, so entries with the same URIs are equal
        // whatever their position, status or flags. hashCode uses the same fields.
        return Objects.equals(rawUri, that.rawUri) && Objects.equals(uploadUri, that.uploadUri) && Objects.equals(picWebUrl, that.picWebUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(rawUri, uploadUri, picWebUrl);
    }

    public BBSSharePicEntry(Uri uri) {
        this(0, uri);
    }

    /**
     * uploadUri starts as the same Uri as rawUri, so hasEdited stays false until uploadUri is
     * replaced. The entry counts as saved and is stamped with the current time.
     */
    public BBSSharePicEntry(int imgType, Uri uri) {
        filterUris = new SparseArray<>();
        this.type = imgType;
        this.rawUri = uri;
        this.uploadUri = uri;
        filterUris.put(0, uri);
        hasSaved = true;
        timeStamp = System.currentTimeMillis();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. The Parcel constructor must read the same fields in
        // the same order, and booleans travel as the ints 1 and 0.
        dest.writeParcelable(rawUri, flags);
        dest.writeParcelable(uploadUri, flags);
        dest.writeString(picWebUrl);
        dest.writeLong(duration);
        dest.writeInt(uploadStatus);
        dest.writeInt(progress);
        dest.writeInt(deleted ? 1 : 0);
        dest.writeInt(isEditing ? 1 : 0);
        dest.writeInt(hasClipped ? 1 : 0);
        dest.writeInt(hasSaved ? 1 : 0);
        dest.writeInt(position);
        dest.writeInt(filterPosition);
        dest.writeLong(timeStamp);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(type);
        dest.writeParcelable(extEntry, flags);
    }

    public BBSSharePicEntry(Parcel in) {
        filterUris = new SparseArray<>();
        rawUri = in.readParcelable(Uri.class.getClassLoader());
        uploadUri = in.readParcelable(Uri.class.getClassLoader());
        picWebUrl = in.readString();
        duration = in.readLong();
        uploadStatus = in.readInt();
        progress = in.readInt();
        deleted = in.readInt() == 1;
        isEditing = in.readInt() == 1;
        hasClipped = in.readInt() == 1;
        hasSaved = in.readInt() == 1;
        position = in.readInt();
        filterPosition = in.readInt();
        timeStamp = in.readLong();
        width = in.readInt();
        height = in.readInt();
        type = in.readInt();
        // The nested entry comes back through CREATOR, so chains of extEntry round-trip
        // recursively, and a null is read back as null.
        extEntry = in.readParcelable(BBSSharePicEntry.class.getClassLoader());
    }

    public static final Creator<BBSSharePicEntry> CREATOR = new Creator<BBSSharePicEntry>() {
        @Override
        public BBSSharePicEntry createFromParcel(Parcel in) {
            return new BBSSharePicEntry(in);
        }

        @Override
        public BBSSharePicEntry[] newArray(int size) {
            return new BBSSharePicEntry[size];
        }
    };

    public int getProgress() {
        // When a nested entry exists, its progress is reported instead of the value set here.
        return extEntry != null ? extEntry.getProgress() : progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * A non-empty web URL counts as success whatever the status. For example, status 4 with a URL
     * set returns true here and false from uploadFail.
     */
    public boolean uploadSuccess() {
        return !TextUtils.isEmpty(picWebUrl) || uploadStatus == 3;
    }

    public boolean uploadFail() {
        return TextUtils.isEmpty(picWebUrl) && uploadStatus == 4;
    }

    public boolean hasEdited() {
        return rawUri != null && !rawUri.equals(uploadUri);
    }

    /**
     * Status 0 counts as uploading along with 1 and 2, so only 3 and 4 return false.
     */
    public boolean uploading() {
        return uploadStatus == 1 || uploadStatus == 2 || uploadStatus == 0;
    }

    public void setUploadStatus(int status) {
        this.uploadStatus = status;
    }

    public boolean startUploaded() {
        return this.uploadStatus != 0;
    }

    /**
     * If this entry already succeeded and has a nested entry, only the nested one is reset, so a
     * retry re-sends only that part. Otherwise this entry's own status and progress go back to 0.
     */
    public void resetUploadStatus() {
        if (uploadSuccess() && extEntry != null) {
            extEntry.resetUploadStatus();
        } else {
            uploadStatus = 0;
            progress = 0;
        }
    }

    // 类型，1为视频
    public int type = 0;

    public boolean isVideo() {
        return type == 1;
    }

    /**
     * When there is no nested entry, the ext* queries return the neutral answer: not uploading,
     * started, succeeded and not failed. Callers can therefore combine them with the outer checks
     * without null tests.
     */
    public boolean extUploading() {
        return extEntry != null ? extEntry.uploading() : false;
    }

    public boolean startExtUploaded() {
        return extEntry != null ? extEntry.startUploaded() : true;
    }

    public boolean uploadExtSuccess() {
        return extEntry != null ? extEntry.uploadSuccess() : true;
    }

    public boolean uploadExtFail() {
        return extEntry != null ? extEntry.uploadFail() : false;
    }
}
