/*
 * Holds one picture or video chosen for a live-stream share, with its source and current URIs,
 * filter variants, size, upload state and an optional linked entry. hasEdited reports a change
 * once uploadUri no longer equals rawUri. Upload state is a plain int, but a non-empty picWebUrl
 * also counts as success. When extEntry is set, the Ext queries, getProgress and part of
 * resetUploadStatus report or act on that entry instead of this one. Entries travel through a
 * Parcel in a fixed field order, sort by position, and count as equal when uploadUri and timeStamp
 * match.
 */
package com.daldenia.app.live.ui.module;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import params.JsParam;

public class LiveSharePicEntry implements JsParam, Parcelable, Comparable<LiveSharePicEntry> {

    /**
     * Source URI given at construction; the Uri constructors also store it as filter slot 0.
     */
    public Uri rawUri;
    /**
     * Starts as the same object as rawUri; hasEdited, equals and hashCode all read it.
     */
    public Uri uploadUri;
    /**
     * When non-empty, uploadSuccess is true and uploadFail is false whatever uploadStatus holds.
     */
    public String picWebUrl;
    public long duration;
    /**
     * 0 未开始上传, 3 成功, 4 失败
     */
    public int uploadStatus;
    public int progress;
    public boolean deleted;
    public boolean isEditing;
    public boolean hasClipped;
    public boolean hasSaved;
    /**
     * Sole key of compareTo.
     */
    public int position;
    public int filterPosition;
    public int width;
    public int height;
    /**
     * Creation time in milliseconds, set only by the Uri constructors; together with uploadUri it
     * decides equals and hashCode.
     */
    public long timeStamp;
    public String id;
    /**
     * 0 图片, 1 视频
     */
    public int type = 0;
    /**
     * Keyed by filter index; clearFilters keeps only key 0.
     */
    public SparseArray<Uri> filterUris = new SparseArray<>();

    /**
     * Optional linked entry, parceled recursively with this one.
     */
    public LiveSharePicEntry extEntry;

    /**
     * Leaves type at 0, filterUris empty and rawUri, uploadUri and timeStamp unset.
     */
    public LiveSharePicEntry() {
    }

    public LiveSharePicEntry(Uri uri) {
        this(0, uri);
    }

    public LiveSharePicEntry(int type, Uri rawUri) {
        this.type = type;
        // Both fields hold the same URI, so hasEdited starts false.
        this.uploadUri = this.rawUri = rawUri;
        filterUris.put(0, rawUri);
        hasSaved = true;
        timeStamp = System.currentTimeMillis();
    }

    public boolean hasEdited() {
        // False when rawUri is null; with rawUri a and uploadUri b it returns true.
        return rawUri != null && !rawUri.equals(uploadUri);
    }

    public boolean isVideo() {
        return type == 1;
    }

    /**
     * 设置上传进度
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * 设置上传状态
     */
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * 是否正在上传
     */
    public boolean uploading() {
        return uploadStatus == 1
                || uploadStatus == 2
                || uploadStatus == 0;
    }

    /**
     * 是否已经开始上传
     */
    public boolean startUploaded() {
        return uploadStatus != 0;
    }

    /**
     * 是否成功
     */
    public boolean uploadSuccess() {
        // Either signal is enough: status 4 with a non-empty picWebUrl still counts as success.
        return !TextUtils.isEmpty(picWebUrl) || uploadStatus == 3;
    }

    /**
     * 是否失败
     */
    public boolean uploadFail() {
        // Needs both an empty picWebUrl and status 4, so it is never true together with
        // uploadSuccess.
        return TextUtils.isEmpty(picWebUrl) && uploadStatus == 4;
    }

    /**
     * 重置上传状态
     */
    public void resetUploadStatus() {
        // Once this entry has succeeded and has a linked entry, only the linked entry is reset and
        // this entry keeps its progress and status; otherwise both fields return to 0.
        if (uploadSuccess()) {
            if (extEntry != null) {
                extEntry.resetUploadStatus();
                return;
            }
        }
        progress = 0;
        uploadStatus = 0;
    }

    public void clearFilters() {
        // Keeps only the value at key 0; with one entry or none, nothing changes.
        if (filterUris.size() > 1) {
            Uri uri = filterUris.get(0);
            filterUris.clear();
            filterUris.put(0, uri);
        }
    }

    /**
     * 是否成功
     */
    public boolean uploadExtSuccess() {
        // With no linked entry there is nothing to wait for, so this and startExtUploaded return
        // true while uploadExtFail and extUploading return false.
        if (extEntry != null) {
            return extEntry.uploadSuccess();
        }
        return true;
    }

    /**
     * 是否失败
     */
    public boolean uploadExtFail() {
        if (extEntry != null) {
            return extEntry.uploadFail();
        }
        return false;
    }

    /**
     * 是否已经开始上传
     */
    public boolean startExtUploaded() {
        if (extEntry != null) {
            return extEntry.startUploaded();
        }
        return true;
    }

    /**
     * 是否正在上传
     */
    public boolean extUploading() {
        if (extEntry != null) {
            return extEntry.uploading();
        }
        return false;
    }

    public int getProgress() {
        // setProgress always writes this entry's own field, so while extEntry is set the value
        // stored there is not what this method returns.
        if (extEntry != null) {
            return extEntry.getProgress();
        }
        return progress;
    }

    public static final Creator<LiveSharePicEntry> CREATOR = new Creator<LiveSharePicEntry>() {
        @Override
        public LiveSharePicEntry createFromParcel(Parcel source) {
            return new LiveSharePicEntry(source);
        }

        @Override
        public LiveSharePicEntry[] newArray(int size) {
            return new LiveSharePicEntry[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
     * every later field. Booleans travel as 1 or 0.
     */
    public LiveSharePicEntry(Parcel in) {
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
        extEntry = in.readParcelable(LiveSharePicEntry.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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

    @Override
    public int compareTo(LiveSharePicEntry o) {
        // Ascending by position: 2 against 5 gives -1, equal positions give 0.
        return position > o.position ? 1 : (position == o.position ? 0 : -1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null)
            return false;

        if (getClass() != o.getClass())
            return false;

        LiveSharePicEntry entry = (LiveSharePicEntry) o;

        // Null-safe comparison: two null uploadUri values match.
        if (uploadUri == null) {
            if (entry.uploadUri != null) {
                return false;
            }
        } else if (!uploadUri.equals(entry.uploadUri)) {
            return false;
        }

        // Entries for the same URI made in different milliseconds are not equal.
        return timeStamp == entry.timeStamp;
    }

    @Override
    public int hashCode() {
        int result = uploadUri != null ? uploadUri.hashCode() : 0;
        // Folds the 64-bit timestamp into an int by XOR of its high and low halves, the same
        // mixing Long.hashCode uses.
        result = 31 * result + (int) (timeStamp ^ (timeStamp >>> 32));
        return result;
    }

}
