/*
 * Holds one picked picture or video for a post, with its local URIs, filter variants, upload state
 * and result URL, and can be passed between components as a Parcelable. An entry may own an
 * extEntry. When it does, the ext checks, getProgress and resetUploadStatus read through to the
 * extEntry. Sorting goes by position, while equality goes by uploadUri plus timeStamp, so sort
 * order and identity are separate.
 */
package com.daldenia.app.poster.ui.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import params.JsParam;

public class BBSSharePicEntry implements JsParam, Parcelable, Comparable<BBSSharePicEntry> {

    /**
     * Source URI as picked; hasEdited compares it with uploadUri to tell whether a different URI
     * has replaced it.
     */
    public Uri rawUri;
    public Uri uploadUri;
    public String picWebUrl;
    public long duration;
    /**
     * Read by startUploaded, uploading, uploadSuccess and uploadFail. 0 makes startUploaded false
     * while uploading still returns true. 1 and 2 count as uploading, 3 as success, and 4 with an
     * empty picWebUrl as failure.
     */
    public int uploadStatus;
    public int progress;
    public boolean deleted;
    public boolean isEditing;
    public boolean hasClipped;// 是否手势裁切
    public String id;
    public boolean hasSaved;
    public int position;
    public int filterPosition;
    /**
     * The two-argument constructor sets this to creation time. Together with uploadUri it decides
     * equals and hashCode. The no-argument constructor leaves it 0.
     */
    public long timeStamp;
    public int width;
    public int height;
    public int type = 0;// 0-photo，1-video
    /**
     * Optional companion entry; when set, getProgress, resetUploadStatus and the ext checks defer
     * to it.
     */
    public BBSSharePicEntry extEntry;// 扩展entry

    /**
     * Filtered URIs keyed by filter index, with key 0 holding the unfiltered URI. It is not
     * written to the parcel, so a copy read back starts with an empty map.
     */
    public SparseArray<Uri> filterUris;

    /**
     * Leaves both URIs null and timeStamp 0, so two entries built this way are equal until
     * uploadUri or timeStamp is set.
     */
    public BBSSharePicEntry() {
        filterUris = new SparseArray<>();
    }

    /**
     * uploadUri starts equal to rawUri, so hasEdited is false until uploadUri is replaced.
     */
    public BBSSharePicEntry(int type, Uri rawUri) {
        this.filterUris = new SparseArray<>();
        this.type = type;
        this.rawUri = rawUri;
        this.uploadUri = rawUri;
        this.filterUris.put(0, rawUri);
        this.hasSaved = true;
        timeStamp = System.currentTimeMillis();
    }

    public BBSSharePicEntry(Uri rawUri) {
        this(0, rawUri);
    }

    /**
     * Drops every filtered variant except key 0. With one entry or none it does nothing, and if
     * key 0 is missing it stores null there.
     */
    public void clearFilters() {
        if (filterUris.size() > 1) {
            Uri uri = filterUris.get(0);
            filterUris.clear();
            filterUris.put(0, uri);
        }
    }

    public boolean hasEdited() {
        return rawUri != null && !rawUri.equals(uploadUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the reads in the Parcel constructor one for one. id and
     * filterUris are not written.
     */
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
        // extEntry is written through its own writeToParcel, so a chain of ext entries is carried
        // whole, and a null extEntry is carried too.
        dest.writeParcelable(extEntry, flags);
    }

    /**
     * Booleans come back from the 1 or 0 ints written above, and any other value reads as false.
     */
    public BBSSharePicEntry(Parcel in) {
        this.filterUris = new SparseArray<>();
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
        extEntry = in.readParcelable(BBSSharePicEntry.class.getClassLoader());
    }

    public static final Creator<BBSSharePicEntry> CREATOR = new Creator<BBSSharePicEntry>() {
        @Override
        public BBSSharePicEntry createFromParcel(Parcel source) {
            return new BBSSharePicEntry(source);
        }

        @Override
        public BBSSharePicEntry[] newArray(int size) {
            return new BBSSharePicEntry[size];
        }
    };

    public boolean startUploaded() {
        return uploadStatus != 0;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isVideo() {
        return type == 1;
    }

    public boolean uploadFail() {
        return TextUtils.isEmpty(picWebUrl) && uploadStatus == 4;
    }

    /**
     * Orders by position alone, so entries with the same position compare as 0 even when equals is
     * false.
     */
    @Override
    public int compareTo(BBSSharePicEntry o) {
        if (position > o.position) {
            return 1;
        } else if (position == o.position) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * With no extEntry there is nothing to wait for, so this reports true.
     */
    public boolean startExtUploaded() {
        return extEntry != null ? extEntry.startUploaded() : true;
    }

    public boolean extUploading() {
        return extEntry != null ? extEntry.uploading() : false;
    }

    public boolean uploadExtFail() {
        return extEntry != null ? extEntry.uploadFail() : false;
    }

    /**
     * Status 0 counts as uploading, so an entry whose status was never set is treated as in
     * progress.
     */
    public boolean uploading() {
        return uploadStatus == 1
                || uploadStatus == 2
                || uploadStatus == 0;
    }

    public boolean uploadExtSuccess() {
        return extEntry != null ? extEntry.uploadSuccess() : true;
    }

    /**
     * Once an extEntry exists, its progress replaces this entry's own progress field.
     */
    public int getProgress() {
        return extEntry != null ? extEntry.getProgress() : progress;
    }

    /**
     * Either a non-empty picWebUrl or status 3 counts as success. So this and uploadFail can both
     * be false, for example at status 2 with no URL.
     */
    public boolean uploadSuccess() {
        return !TextUtils.isEmpty(picWebUrl) || uploadStatus == 3;
    }

    /**
     * When this entry already succeeded and has an extEntry, only the ext upload is reset, keeping
     * the finished part. Otherwise its own status and progress go back to 0, and any extEntry is
     * left unchanged.
     */
    public void resetUploadStatus() {
        if (uploadSuccess() && extEntry != null) {
            extEntry.resetUploadStatus();
        } else {
            uploadStatus = 0;
            progress = 0;
        }
    }

    /**
     * Two entries are equal when their uploadUri values are both null or equal and their
     * timeStamps match; all other fields are ignored.
     */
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
        BBSSharePicEntry other = (BBSSharePicEntry) obj;
        if (uploadUri == null) {
            if (other.uploadUri != null) {
                return false;
            }
        } else if (!uploadUri.equals(other.uploadUri)) {
            return false;
        }
        return timeStamp == other.timeStamp;
    }

    /**
     * Folds the 64-bit timeStamp into 32 bits, e.g. 0x100000002 xor its top half gives
     * 0x100000003, which casts to 3, then mixes in the uploadUri hash with factor 31.
     */
    @Override
    public int hashCode() {
        int result = uploadUri == null ? 0 : uploadUri.hashCode();
        return 31 * result + (int) (timeStamp ^ (timeStamp >>> 32));
    }
}
