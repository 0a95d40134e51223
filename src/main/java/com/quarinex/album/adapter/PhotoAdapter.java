/*
 * Backs the gallery grid of a RecyclerView. photos holds the displayed media, with a CameraPhoto
 * cell at index 0 when the activity shows the camera, and checkedPhotos holds the current
 * selection in the order it was made. setData and appendData fill the list and insert the camera
 * cell. onBindViewHolder draws each cell from its Photo, the selection and mediaOptions, and
 * clicks go through toggleSelection and the PhotoListener callbacks. setMediaOptions must be
 * called before the first photo cell is bound, because binding reads mediaOptions without a null
 * check.
 */
package com.quarinex.album.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bumptech.glide.Glide;
import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.R;
import com.quarinex.album.model.CameraPhoto;
import com.quarinex.album.model.Photo;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.media3.NavigationBarUtils;
import app.media3.ToastHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PhotoAdapter extends RecyclerView.Adapter<ViewHolder> {

    public ArrayList<Photo> photos = new ArrayList<>();
    /**
     * Selection in click order. It is never reassigned: setCheckList refills it in place, so the
     * list returned by getCheckList stays the one in use.
     */
    public ArrayList<Photo> checkedPhotos = new ArrayList<>();

    public AlbumGalleryActivity activity;
    public LayoutInflater inflater;
    public AlbumMediaOptions mediaOptions;

    public interface PhotoListener {
        void onCameraClick();

        void onItemClick(View view, int position);

        void onSelectionChanged();
    }

    public PhotoListener listener = null;

    public PhotoAdapter(AlbumGalleryActivity activity) {
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null list becomes an empty one before the camera cell is added, so a null or empty fill
     * still shows the camera cell when it is enabled.
     */
    public void setData(ArrayList<Photo> photos) {
        this.photos = photos == null ? new ArrayList<Photo>() : photos;
        addCameraItem();
        notifyDataSetChanged();
    }

    public @NonNull
    ArrayList<Photo> getDatas() {
        return this.photos == null ? new ArrayList<Photo>() : photos;
    }

    public void appendData(ArrayList<Photo> data) {
        if (data != null && !data.isEmpty()) {
            // lastCount is read before the append, so it is the first new adapter position: with
            // 11 items (camera plus 10) and 5 appended, the range starts at 11 and has length 5.
            int lastCount = getDataSize();
            int addCount = data.size();
            if (photos != null) {
                photos.addAll(data);
            }
            // A camera cell added here goes into a list that was empty (every fill adds it), so it
            // is part of the new range.
            addCount += addCameraItem() ? 1 : 0;
            notifyItemRangeInserted(lastCount, addCount);
        } else {
            // An empty append can still turn an empty list into one holding only the camera cell,
            // so the whole list is refreshed in that case.
            if (addCameraItem()) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Inserts the camera cell at index 0 unless the first item already is one, so repeated calls
     * never stack duplicates. The result tells callers whether an item was inserted, so they can
     * report the change.
     */
    public boolean addCameraItem() {
        if (shouldShowCamera() && photos != null && (photos.isEmpty() || !(photos.get(0) instanceof CameraPhoto))) {
            CameraPhoto cameraPhoto = new CameraPhoto();
            // Long.MAX_VALUE milliseconds in seconds is 9223372036854775, which places the camera
            // cell ahead of every item with a smaller size when sortByTime orders by size, largest
            // first.
            cameraPhoto.size = TimeUnit.MILLISECONDS.toSeconds(Long.MAX_VALUE);
            photos.add(0, cameraPhoto);
            return true;
        }
        return false;
    }

    public boolean shouldShowCamera() {
        return activity.isShowCamera();
    }

    public boolean isAnySelected() {
        return !checkedPhotos.isEmpty();
    }

    /**
     * Returns true as soon as one non-video item is selected; binding of video cells uses it to
     * decide whether they are disabled.
     */
    public boolean isPhotoSelected() {
        if (checkedPhotos != null) {
            for (Photo photo : checkedPhotos) {
                if (!photo.isVideo()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A photo that is already selected is ignored, so no duplicates arise; index must lie between
     * 0 and the current selection size.
     */
    public void addCheckedAt(int index, Photo checkedPhoto) {
        if (!checkedPhotos.contains(checkedPhoto)) {
            checkedPhotos.add(index, checkedPhoto);
        }

    }

    public void addChecked(Photo checkedPhoto) {
        if (!checkedPhotos.contains(checkedPhoto)) {
            checkedPhotos.add(checkedPhoto);
        }

    }

    public void removeChecked(Photo checkedPhoto) {
        checkedPhotos.remove(checkedPhoto);
    }

    public int getDataSize() {
        return photos == null ? 0 : photos.size();
    }

    /**
     * Unchecking always succeeds. Checking stops early, with selection and views unchanged, when
     * activity.checkLimit reports the limit reached, or when the file is missing, which shows a
     * toast. A null holder still changes the selection; only the view updates are skipped.
     */
    public void toggleSelection(final PhotoViewHolder holder, final Photo photo) {
        boolean checked = checkedPhotos.contains(photo);
        if (checked) {
            checkedPhotos.remove(photo);
        } else {
            if (activity.checkLimit()) {
                return;
            }
            if (!NavigationBarUtils.isFileExists(activity, photo, null)) {
                ToastHelper.show(activity, "该文件不存在");
                return;
            }
            checkedPhotos.add(photo);
        }

        if (holder != null) {
            setItemSelected(holder, !checked);

            // The check view's tag gets the selection size after the change: picking a third photo
            // tags it 3, and unchecking one of three tags it 2.
            int number = checkedPhotos.size();
            holder.checkedView.setTag(number);
        }
    }

    public final void setItemSelected(final PhotoViewHolder holder, boolean isSelected) {

        holder.checkedView.setSelected(isSelected);
        holder.maskLayout.setSelected(isSelected);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return photos.get(position) instanceof CameraPhoto ? 0 : 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new CameraViewHolder(inflater.inflate(R.layout.album_gallery_item_camera, parent, false));
        } else {
            return new PhotoViewHolder(inflater.inflate(R.layout.album_gallery_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        if (vh instanceof CameraViewHolder) {
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCameraClick();
                    }
                }
            });
            return;
        }

        if (vh instanceof PhotoViewHolder) {
            final Photo photo = photos.get(position);

            final PhotoViewHolder holder = (PhotoViewHolder) vh;

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than capturing the bound one, since
                    // inserts and removals shift cells after binding; NO_POSITION means the cell
                    // is on its way out, so the click is dropped.
                    if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onItemClick(holder.itemView, holder.getAdapterPosition());
                    }

                }
            });

            // Prefers the Uri built from the media id and falls back to the one built from the
            // path.
            Uri uri = photo.getMediaUriOfId() != null ? photo.getMediaUriOfId() : photo.getMediaUriOfPath();

            // Loads a 300x300 center-cropped thumbnail; RESOURCE caching stores that resized
            // result on disk, so scrolling back reuses it.
            Glide.with(activity).load(uri).placeholder(R.drawable.album_default_pic).override(300, 300).transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(holder.imageView);

            if (photo.isVideo()) {
                holder.videoIcon.setVisibility(View.VISIBLE);
                holder.durationText.setVisibility(View.VISIBLE);
                holder.durationText.setText(formatDuration(photo.duration));

                // A video cell is greyed out when only one video may be picked and either a photo
                // is already selected or mediaOptions reports media already selected. Its check
                // mark shows only when several videos may be picked.
                boolean isDisable = !mediaOptions.canSelectMultiVideo() && (isPhotoSelected() || mediaOptions.haveMediaSelected());
                holder.checkedView.setVisibility(mediaOptions.canSelectMultiVideo() ? View.VISIBLE : View.GONE);
                holder.disableView.setVisibility(isDisable ? View.VISIBLE : View.GONE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
                holder.durationText.setVisibility(View.GONE);
                holder.disableView.setVisibility(View.GONE);
                boolean canSelectMultiPhoto = mediaOptions.canSelectMultiPhoto();
                if (canSelectMultiPhoto) {
                    holder.checkedView.setVisibility(View.VISIBLE);
                } else {
                    holder.checkedView.setVisibility(View.GONE);
                }
            }

            setItemSelected(holder, checkedPhotos.contains(photo));

            holder.checkedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelection(holder, photo);
                    if (listener != null) {
                        listener.onSelectionChanged();
                    }
                }
            });

            bindExtra(holder, photo);
        }
    }

    /**
     * Hook for subclasses to draw more on a photo cell after the base binding; it does nothing
     * here.
     */
    public void bindExtra(PhotoViewHolder holder, Photo photo) {

    }

    public void setMediaOptions(AlbumMediaOptions mediaOptions) {
        this.mediaOptions = mediaOptions;
    }

    /**
     * Splits milliseconds into whole minutes and rounded seconds, each padded to two digits:
     * 125400 gives 2 minutes and 5.4 seconds, which becomes "02:05".
     */
    public static String formatDuration(long duration) {
        long minute = duration / 60000;
        long second = Math.round((duration % 60000) / 1000F);
        String durationText = "";
        if (minute < 10) {
            durationText += "0";
        }
        durationText += minute + ":";
        if (second < 10) {
            durationText += "0";
        }
        durationText += second;
        return durationText;
    }

    public ArrayList<Photo> getCheckList() {
        return checkedPhotos;
    }

    public void setCheckList(ArrayList<Photo> list) {
        if (list != null) {
            checkedPhotos.clear();
            checkedPhotos.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnPhotoListener(PhotoListener listener) {
        this.listener = listener;
    }

    public static class CameraViewHolder extends ViewHolder {
        public CameraViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class PhotoViewHolder extends ViewHolder {

        public FrameLayout maskLayout;
        public ImageView imageView;
        public ImageView checkedView;
        public ImageView videoIcon;
        public TextView durationText;
        public ImageView disableView;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            maskLayout = itemView.findViewById(R.id.img_mask);
            imageView = itemView.findViewById(R.id.image);
            checkedView = itemView.findViewById(R.id.img_checked);
            videoIcon = itemView.findViewById(R.id.img_video);
            durationText = itemView.findViewById(R.id.tv_duration);
            disableView = itemView.findViewById(R.id.img_disable);
        }
    }

    /**
     * Orders by the size field, largest first. Comparing with < instead of subtracting avoids long
     * overflow, and items of equal size keep their order because Collections.sort is stable.
     */
    public static void sortByTime(List<Photo> photos) {
        Collections.sort(photos, new Comparator<Photo>() {
            @Override
            public int compare(Photo o1, Photo o2) {
                if (o1.size == o2.size) {
                    return 0;
                }
                return o1.size < o2.size ? 1 : -1;
            }
        });
    }

    /**
     * Empties the list without re-adding the camera cell; the next setData or appendData puts it
     * back.
     */
    public void clear() {
        photos.clear();
        notifyDataSetChanged();
    }
}
