/*
 * Tracks one picture or video picked for sharing: its original Uri, the Uri to upload, Uris per
 * filter, upload status and progress, and an optional nested entry in extEntry. The ext* methods
 * and getProgress read their state from that nested entry. Entries pass between components as
 * Parcelables whose fields are written and read in one fixed order. They sort by position and
 * count as equal when uploadUri and timeStamp match.
 */
package com.quarinex.home.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import params.JsParam;

public class BBSSharePicEntry implements JsParam, Parcelable, Comparable<BBSSharePicEntry> {

    public String id;
    public Uri rawUri;
    public Uri uploadUri;
    public SparseArray<Uri> filterUris = new SparseArray<>();
    public String picWebUrl;//图片上传成功后的webURL
    public boolean deleted;
    public boolean hasClipped;
    public boolean hasSaved;
    public boolean isEditing;
    public int progress;
    public int uploadStatus;//3 上传成功 4 上传失败 0/1/2 视为上传中
    public int filterPosition;
    public int position;
    public long duration;
    public long timeStamp;
    public int width;
    public int height;
    public int type;//1 为视频
    public BBSSharePicEntry extEntry;

    public BBSSharePicEntry() {
    }

    public BBSSharePicEntry(Uri rawUri) {
        this(0, rawUri);
    }

    /**
     * Starts an unedited entry: uploadUri equals rawUri, filter slot 0 holds rawUri, and timeStamp
     * is the creation time, which equals and hashCode rely on.
     */
    public BBSSharePicEntry(int type, Uri rawUri) {
        this.type = type;
        this.rawUri = rawUri;
        uploadUri = rawUri;
        filterUris.put(0, rawUri);
        hasSaved = true;
        timeStamp = System.currentTimeMillis();
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, with booleans arriving as
     * 1/0 ints; id and filterUris are not in the parcel, so a restored entry has a null id and an
     * empty filter map.
     */
    public BBSSharePicEntry(Parcel in) {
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

    /**
     * True once uploadUri has been set to something other than rawUri; a null rawUri always gives
     * false.
     */
    public boolean hasEdited() {
        return rawUri != null && !rawUri.equals(uploadUri);
    }

    /**
     * With no extEntry the ext checks report the nested work as done: success and started are
     * true, uploading and fail are false.
     */
    public boolean extUploading() {
        if (extEntry != null) {
            return extEntry.uploading();
        }
        return false;
    }

    public boolean uploadExtSuccess() {
        if (extEntry != null) {
            return extEntry.uploadSuccess();
        }
        return true;
    }

    public boolean startExtUploaded() {
        if (extEntry != null) {
            return extEntry.startUploaded();
        }
        return true;
    }

    public boolean uploadExtFail() {
        if (extEntry != null) {
            return extEntry.uploadFail();
        }
        return false;
    }

    /**
     * A non-empty picWebUrl counts as success whatever the status, so status 4 with a URL set is
     * success, not failure, because uploadFail also needs the URL to be empty.
     */
    public boolean uploadSuccess() {
        return !TextUtils.isEmpty(picWebUrl) || uploadStatus == 3;
    }

    public boolean uploadFail() {
        return TextUtils.isEmpty(picWebUrl) && uploadStatus == 4;
    }

    /**
     * When extEntry exists its progress is returned and this entry's own progress field is
     * ignored.
     */
    public int getProgress() {
        if (extEntry != null) {
            return extEntry.getProgress();
        }
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public boolean startUploaded() {
        return uploadStatus != 0;
    }

    /**
     * Status 0 counts as uploading even though startUploaded is false for it.
     */
    public boolean uploading() {
        return uploadStatus == 1 || uploadStatus == 2 || uploadStatus == 0;
    }

    /**
     * If this entry already succeeded and has an extEntry, only the nested entry is reset;
     * otherwise this entry's status and progress go to 0 and any extEntry is left as it is.
     */
    public void resetUploadStatus() {
        if (uploadSuccess() && extEntry != null) {
            extEntry.resetUploadStatus();
        } else {
            uploadStatus = 0;
            progress = 0;
        }
    }

    public boolean isVideo() {
        return type == 1;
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

    public static final Parcelable.Creator<BBSSharePicEntry> CREATOR = new Creator<BBSSharePicEntry>() {
        @Override
        public BBSSharePicEntry createFromParcel(Parcel source) {
            return new BBSSharePicEntry(source);
        }

        @Override
        public BBSSharePicEntry[] newArray(int size) {
            return new BBSSharePicEntry[size];
        }
    };

    /**
     * Orders by position alone, ascending; entries with equal positions compare as 0 even when
     * equals returns false.
     */
    @Override
    public int compareTo(BBSSharePicEntry another) {
        if (this.position > another.position) {
            return 1;
        } else if (this.position == another.position) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Keeps only the value at key 0 when more than one filter Uri exists; with one entry or none
     * nothing changes.
     */
    public void clearFilters() {
        if (filterUris.size() > 1) {
            Uri edited = filterUris.get(0);
            filterUris.clear();
            filterUris.put(0, edited);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        BBSSharePicEntry other = (BBSSharePicEntry) o;
        if (uploadUri == null) {
            if (other.uploadUri != null) {
                return false;
            }
        } else if (!uploadUri.equals(other.uploadUri)) {
            return false;
        }
        if (timeStamp != other.timeStamp) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares; timeStamp is folded by XOR of its
        // halves, so 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, which casts to int 3.
        int result = uploadUri == null ? 0 : uploadUri.hashCode();
        return 31 * result + (int) (timeStamp ^ (timeStamp >>> 32));
    }


}
