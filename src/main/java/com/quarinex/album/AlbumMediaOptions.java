/*
 * Holds the album picker's settings and carries them between screens as a Parcelable. A Builder
 * collects values with defaults and some coupled rules, and the constructor copies each builder
 * field through the static extract helpers. callbackId, videoPreview and albumAdapter are not
 * builder fields and are set on the built object. writeToParcel and the Parcel constructor must
 * keep the same field order, and equals compares ten settings while hashCode uses eight of those.
 */
package com.quarinex.album;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.album.external.IAlbumAdapter;
import com.quarinex.album.external.IAlbumVideoPreview;

import java.util.ArrayList;
import java.util.List;

public class AlbumMediaOptions implements Parcelable {

    public boolean multiSelectPhoto;
    public boolean multiSelectVideo;
    public int maxVideoDuration;
    public int minVideoDuration;
    public int cropVideoDuration;
    public int extraVideoExceptPhoto;
    public boolean selectPhoto;
    public boolean selectVideo;
    public boolean cropEnabled;
    public int aspectX;
    public int aspectY;
    public int outputX;
    public int outputY;
    public int maxCount;
    /**
     * The empty list matters for the Parcel constructor, which reads into it. The Builder
     * constructor replaces it with the builder's list, which is null unless setMediaListSelected
     * was called.
     */
    public List<Uri> mediaListSelected = new ArrayList<>();
    public boolean showCamera;
    public boolean cropVideoBackground;
    public boolean singleVideoPreview;

    /**
     * Set to the callback's hash code by AlbumSelectionCreator.openAlbumWithCallback, and written
     * to the parcel.
     */
    public int callbackId;
    /**
     * Left null by the Builder constructor. AlbumSelectionCreator sets this and albumAdapter
     * before launching.
     */
    public IAlbumVideoPreview videoPreview;
    public IAlbumAdapter<? extends AlbumGalleryActivity> albumAdapter;

    /**
     * Uses the builder defaults: photos only, single selection, camera shown, maxCount 1, crop
     * off, aspect 1:1, duration range 0 to Integer.MAX_VALUE, and a null selection list.
     */
    public static AlbumMediaOptions createDefault() {
        return new Builder().build();
    }

    /**
     * Copies every builder field. mediaListSelected is taken by reference, so the built options
     * and the builder share one list.
     */
    public AlbumMediaOptions(Builder builder) {
        multiSelectPhoto = Builder.extractMultiSelectPhoto(builder);
        multiSelectVideo = Builder.extractMultiSelectVideo(builder);
        maxVideoDuration = Builder.extractMaxVideoDuration(builder);
        minVideoDuration = Builder.extractMinVideoDuration(builder);
        cropVideoDuration = Builder.extractCropVideoDuration(builder);
        extraVideoExceptPhoto = Builder.extractExtraVideoExceptPhoto(builder);
        selectPhoto = Builder.extractSelectPhoto(builder);
        selectVideo = Builder.extractSelectVideo(builder);
        cropEnabled = Builder.extractCropEnabled(builder);
        aspectX = Builder.extractAspectX(builder);
        aspectY = Builder.extractAspectY(builder);
        outputX = Builder.extractOutputX(builder);
        outputY = Builder.extractOutputY(builder);
        maxCount = Builder.extractMaxCount(builder);
        mediaListSelected = Builder.extractMediaListSelected(builder);
        showCamera = Builder.extractShowCamera(builder);
        cropVideoBackground = Builder.extractCropVideoBackground(builder);
        singleVideoPreview = Builder.extractSingleVideoPreview(builder);
    }

    /**
     * Public fields hold the defaults and setters return this for chaining. Some setters also
     * change other fields, so the order of calls can change the result.
     */
    public static class Builder {
        public boolean multiSelectPhoto = false;
        public boolean multiSelectVideo = false;
        public boolean selectPhoto = true;
        public boolean selectVideo = false;
        public boolean cropVideoBackground;
        public boolean showCamera = true;
        public boolean singleVideoPreview = true;
        /**
         * Together with a minimum of 0, this gives the widest range an int allows.
         */
        public int maxVideoDuration = Integer.MAX_VALUE;
        public int minVideoDuration = 0;
        public int cropVideoDuration = 30;
        public int extraVideoExceptPhoto = 0;
        public boolean cropEnabled = false;
        public int aspectX = 1;
        public int aspectY = 1;
        /**
         * These stay 0 unless setOutputSize is called, and it accepts only positive values.
         */
        public int outputX;
        public int outputY;
        public int maxCount = 1;
        public List<Uri> mediaListSelected;

        public Builder() {
        }

        public static boolean extractMultiSelectPhoto(Builder builder) {
            return builder.multiSelectPhoto;
        }

        public static boolean extractMultiSelectVideo(Builder builder) {
            return builder.multiSelectVideo;
        }

        public static int extractMaxVideoDuration(Builder builder) {
            return builder.maxVideoDuration;
        }

        public static int extractMinVideoDuration(Builder builder) {
            return builder.minVideoDuration;
        }

        public static int extractCropVideoDuration(Builder builder) {
            return builder.cropVideoDuration;
        }

        public static int extractExtraVideoExceptPhoto(Builder builder) {
            return builder.extraVideoExceptPhoto;
        }

        public static boolean extractSelectPhoto(Builder builder) {
            return builder.selectPhoto;
        }

        public static boolean extractSelectVideo(Builder builder) {
            return builder.selectVideo;
        }

        public static boolean extractCropEnabled(Builder builder) {
            return builder.cropEnabled;
        }

        public static int extractAspectX(Builder builder) {
            return builder.aspectX;
        }

        public static int extractAspectY(Builder builder) {
            return builder.aspectY;
        }

        public static int extractOutputX(Builder builder) {
            return builder.outputX;
        }

        public static int extractOutputY(Builder builder) {
            return builder.outputY;
        }

        public static int extractMaxCount(Builder builder) {
            return builder.maxCount;
        }

        /**
         * Returns a raw List, so the constructor's assignment to List<Uri> is unchecked.
         */
        public static List extractMediaListSelected(Builder builder) {
            return builder.mediaListSelected;
        }

        public static boolean extractShowCamera(Builder builder) {
            return builder.showCamera;
        }

        public static boolean extractCropVideoBackground(Builder builder) {
            return builder.cropVideoBackground;
        }

        public static boolean extractSingleVideoPreview(Builder builder) {
            return builder.singleVideoPreview;
        }

        /**
         * Enabling both media kinds also turns the camera off. Call setShowCamera afterwards to
         * bring it back.
         */
        public Builder selectPhotoAndVideo() {
            this.selectPhoto = true;
            this.selectVideo = true;
            this.showCamera = false;
            return this;
        }

        public Builder setCropEnabled(boolean cropEnabled) {
            this.cropEnabled = cropEnabled;
            return this;
        }

        /**
         * The no-argument form can only turn the camera on. setShowCamera(boolean) can also turn
         * it off.
         */
        public Builder setShowCamera() {
            this.showCamera = true;
            return this;
        }

        public Builder setSingleVideoPreview(boolean singleVideoPreview) {
            this.singleVideoPreview = singleVideoPreview;
            return this;
        }

        /**
         * Always sets selectPhoto to true, even when multiSelectPhoto is false.
         */
        public Builder setMultiSelectPhoto(boolean multiSelectPhoto) {
            this.multiSelectPhoto = multiSelectPhoto;
            this.selectPhoto = true;
            return this;
        }

        /**
         * Rejects 0 and negatives with IllegalArgumentException and leaves the current value
         * unchanged.
         */
        public Builder setCropVideoDuration(int cropVideoDuration) {
            if (cropVideoDuration <= 0) {
                throw new IllegalArgumentException("crop duration must be > 0");
            } else {
                this.cropVideoDuration = cropVideoDuration;
                return this;
            }
        }

        public Builder setCropVideoBackground(boolean cropVideoBackground) {
            this.cropVideoBackground = cropVideoBackground;
            return this;
        }

        public Builder setExtraVideoExceptPhoto(int extraVideoExceptPhoto) {
            this.extraVideoExceptPhoto = extraVideoExceptPhoto;
            return this;
        }

        /**
         * Order matters: the value is kept only if multi-select was enabled before this call.
         * multiSelect().setMaxCount(9) gives 9, while setMaxCount(9).multiSelect() leaves 1,
         * because enabling multi-select later does not revisit maxCount. No lower bound is
         * checked.
         */
        public Builder setMaxCount(int maxCount) {
            if (!this.multiSelectPhoto && !this.multiSelectVideo) {
                this.maxCount = 1;
                return this;
            } else {
                this.maxCount = maxCount;
                return this;
            }
        }

        public Builder setMediaListSelected(List<Uri> list) {
            this.mediaListSelected = list;
            return this;
        }

        /**
         * Enabling resets the duration range to 0 and Integer.MAX_VALUE and turns video selection
         * on, so set durations after this call. Passing false changes only the flag.
         */
        public Builder setMultiSelectVideo(boolean multiSelectVideo) {
            this.multiSelectVideo = multiSelectVideo;
            if (multiSelectVideo) {
                this.maxVideoDuration = Integer.MAX_VALUE;
                this.minVideoDuration = 0;
                this.selectVideo = true;
            }
            return this;
        }

        /**
         * Rejects 0 and negatives. A later setMultiSelectVideo(true) overwrites this value.
         */
        public Builder setMaxVideoDuration(int duration) {
            if (duration <= 0) {
                throw new IllegalArgumentException("Max duration must be > 0");
            } else {
                this.maxVideoDuration = duration;
                return this;
            }
        }

        /**
         * Requires a positive value, so the default minimum of 0 cannot be set again through this
         * method.
         */
        public Builder setMinVideoDuration(int duration) {
            if (duration <= 0) {
                throw new IllegalArgumentException("Min duration must be > 0");
            } else {
                this.minVideoDuration = duration;
                return this;
            }
        }

        /**
         * Unlike selectVideoOnly, this leaves showCamera as it is.
         */
        public Builder selectPhotoOnly() {
            this.selectPhoto = true;
            this.selectVideo = false;
            return this;
        }

        /**
         * Alias of selectPhotoOnly. multiSelect below likewise just calls
         * setMultiSelectPhoto(true).
         */
        public Builder selectImage() {
            return selectPhotoOnly();
        }

        public Builder multiSelect() {
            return setMultiSelectPhoto(true);
        }

        public Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        /**
         * Also turns the camera off.
         */
        public Builder selectVideoOnly() {
            this.selectVideo = true;
            this.selectPhoto = false;
            this.showCamera = false;
            return this;
        }

        /**
         * When both values are positive, cropping is turned on. Any other pair is still stored and
         * leaves cropEnabled unchanged, so this method never turns cropping off.
         */
        public Builder setAspect(int x, int y) {
            if (x > 0 && y > 0) {
                this.cropEnabled = true;
            }
            this.aspectX = x;
            this.aspectY = y;
            return this;
        }

        /**
         * Throws before assigning, so on failure neither value changes.
         */
        public Builder setOutputSize(int outputX, int outputY) {
            if (outputX <= 0 || outputY <= 0) {
                throw new IllegalArgumentException("outputX and outputY must be > 0");
            }
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public AlbumMediaOptions build() {
            return new AlbumMediaOptions(this);
        }
    }

    /**
     * Parcel uses this to rebuild the options through the Parcel constructor.
     */
    public static final Parcelable.Creator<AlbumMediaOptions> CREATOR = new Parcelable.Creator<AlbumMediaOptions>() {
        @Override
        public AlbumMediaOptions createFromParcel(Parcel in) {
            return new AlbumMediaOptions(in);
        }

        @Override
        public AlbumMediaOptions[] newArray(int size) {
            return new AlbumMediaOptions[size];
        }
    };

    /**
     * False for both a null list and an empty list.
     */
    public boolean haveMediaSelected() {
        return mediaListSelected != null && mediaListSelected.size() > 0;
    }

    public List<Uri> getMediaListSelected() {
        return mediaListSelected;
    }

    public boolean canSelectVideo() {
        return selectVideo;
    }

    public boolean canSelectPhoto() {
        return selectPhoto;
    }

    public boolean canSelectPhotoAndVideo() {
        return selectPhoto && selectVideo;
    }

    public boolean canSelectMultiVideo() {
        return multiSelectVideo;
    }

    public boolean canSelectMultiPhoto() {
        return multiSelectPhoto;
    }

    public int getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public int getCropVideoDuration() {
        return cropVideoDuration;
    }

    public int getExtraVideoExceptPhoto() {
        return extraVideoExceptPhoto;
    }

    public int getMinVideoDuration() {
        return minVideoDuration;
    }

    public boolean canCrop() {
        return cropEnabled;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isCropVideoBackground() {
        return cropVideoBackground;
    }

    public boolean isCanSingleVideoPreview() {
        return singleVideoPreview;
    }

    public int getCallbackId() {
        return callbackId;
    }

    public IAlbumVideoPreview getVideoPreview() {
        return videoPreview;
    }

    public void setVideoPreview(IAlbumVideoPreview videoPreview) {
        this.videoPreview = videoPreview;
    }

    public void setCallbackId(int callbackId) {
        this.callbackId = callbackId;
    }

    public IAlbumAdapter<? extends AlbumGalleryActivity> getAlbumAdapter() {
        return albumAdapter;
    }

    public void setAlbumAdapter(IAlbumAdapter<? extends AlbumGalleryActivity> albumAdapter) {
        this.albumAdapter = albumAdapter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly, since values are read back
     * by position. It writes eight booleans as 1 or 0, then ten ints, then the list and the two
     * parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.multiSelectPhoto ? 1 : 0);
        dest.writeInt(this.multiSelectVideo ? 1 : 0);
        dest.writeInt(this.selectPhoto ? 1 : 0);
        dest.writeInt(this.selectVideo ? 1 : 0);
        dest.writeInt(this.showCamera ? 1 : 0);
        dest.writeInt(this.cropVideoBackground ? 1 : 0);
        dest.writeInt(this.singleVideoPreview ? 1 : 0);
        dest.writeInt(this.cropEnabled ? 1 : 0);
        dest.writeInt(this.maxVideoDuration);
        dest.writeInt(this.minVideoDuration);
        dest.writeInt(this.cropVideoDuration);
        dest.writeInt(this.extraVideoExceptPhoto);
        dest.writeInt(this.aspectX);
        dest.writeInt(this.aspectY);
        dest.writeInt(this.outputX);
        dest.writeInt(this.outputY);
        dest.writeInt(this.maxCount);
        dest.writeInt(this.callbackId);
        dest.writeTypedList(this.mediaListSelected);
        dest.writeParcelable(this.videoPreview, flags);
        dest.writeParcelable(this.albumAdapter, flags);
    }

    /**
     * Reads values back in writeToParcel's order. A mismatch would shift every later field.
     */
    public AlbumMediaOptions(Parcel in) {
        this.multiSelectPhoto = in.readInt() != 0;
        this.multiSelectVideo = in.readInt() != 0;
        this.selectPhoto = in.readInt() != 0;
        this.selectVideo = in.readInt() != 0;
        this.showCamera = in.readInt() != 0;
        this.cropVideoBackground = in.readInt() != 0;
        this.singleVideoPreview = in.readInt() != 0;
        this.cropEnabled = in.readInt() != 0;
        this.maxVideoDuration = in.readInt();
        this.minVideoDuration = in.readInt();
        this.cropVideoDuration = in.readInt();
        this.extraVideoExceptPhoto = in.readInt();
        this.aspectX = in.readInt();
        this.aspectY = in.readInt();
        this.outputX = in.readInt();
        this.outputY = in.readInt();
        this.maxCount = in.readInt();
        this.callbackId = in.readInt();
        // Fills the list created by the field initializer rather than assigning a new one.
        in.readTypedList(this.mediaListSelected, Uri.CREATOR);
        this.videoPreview = in.readParcelable(IAlbumVideoPreview.class.getClassLoader());
        this.albumAdapter = in.readParcelable(IAlbumAdapter.class.getClassLoader());
    }


    /**
     * Compares the ten settings checked below. Aspect, output size, cropVideoDuration,
     * cropVideoBackground, singleVideoPreview, callbackId, the selected list, videoPreview and
     * albumAdapter play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires the exact class, so a subclass instance never equals a base instance.
        if (getClass() != o.getClass()) return false;
        AlbumMediaOptions other = (AlbumMediaOptions) o;
        if (multiSelectPhoto != other.multiSelectPhoto)
            return false;
        if (multiSelectVideo != other.multiSelectVideo)
            return false;
        if (selectPhoto != other.selectPhoto)
            return false;
        if (selectVideo != other.selectVideo)
            return false;
        if (showCamera != other.showCamera)
            return false;
        if (cropEnabled != other.cropEnabled)
            return false;
        if (maxVideoDuration != other.maxVideoDuration)
            return false;
        if (minVideoDuration != other.minVideoDuration)
            return false;
        if (maxCount != other.maxCount)
            return false;
        if (extraVideoExceptPhoto != other.extraVideoExceptPhoto)
            return false;
        return true;
    }

    /**
     * Uses eight of the fields that equals compares, so equal objects get equal hashes. 1231 and
     * 1237 are the values Boolean.hashCode gives for true and false.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (multiSelectPhoto ? 1231 : 1237);
        result = prime * result + (multiSelectVideo ? 1231 : 1237);
        result = prime * result + (selectPhoto ? 1231 : 1237);
        result = prime * result + (selectVideo ? 1231 : 1237);
        result = prime * result + (showCamera ? 1231 : 1237);
        result = prime * result + (cropEnabled ? 1231 : 1237);
        result = prime * result + maxVideoDuration;
        result = prime * result + minVideoDuration;
        return result;
    }

}
