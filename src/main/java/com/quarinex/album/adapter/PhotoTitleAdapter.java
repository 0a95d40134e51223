/*
 * Adds date-grouped sections to the gallery adapter. The item list also holds TitlePhoto headers,
 * drawn as full-width rows with a check-all box, and FakePhoto entries, drawn as empty Space
 * cells. Groups are looked up from the hosting AlbumGalleryTitleActivity by a date string
 * formatted from a photo's size field. Each header's checked flag is kept in step with whether
 * every photo of its group is selected. The constructor casts the activity, so this adapter works
 * only inside an AlbumGalleryTitleActivity.
 */
package com.quarinex.album.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.AlbumGalleryTitleActivity;
import com.quarinex.album.R;
import com.quarinex.album.model.CameraPhoto;
import com.quarinex.album.model.FakePhoto;
import com.quarinex.album.model.Photo;
import com.quarinex.album.model.TitlePhoto;

import app.media3.NavigationBarUtils;

import java.util.ArrayList;

public class PhotoTitleAdapter extends PhotoAdapter {

    public AlbumGalleryTitleActivity titleActivity;

    public PhotoTitleAdapter(AlbumGalleryActivity activity) {
        super(activity);
        titleActivity = (AlbumGalleryTitleActivity) activity;
    }

    /**
     * Puts the camera cell at index 1, after the first entry, and only when the list is not empty;
     * a second call finds the cell at index 1 and adds nothing.
     */
    @Override
    public boolean addCameraItem() {
        if (shouldShowCamera() && photos != null && !photos.isEmpty() && (photos.size() == 1 || !(photos.get(1) instanceof CameraPhoto))) {
            CameraPhoto cameraPhoto = new CameraPhoto();
            photos.add(1, cameraPhoto);
            return true;
        }
        return false;
    }

    /**
     * Types 2 and 3 extend the base types 0 (camera) and 1 (photo); the span lookup and
     * onCreateViewHolder rely on these same numbers.
     */
    @Override
    public int getItemViewType(int position) {
        if (photos.get(position) instanceof TitlePhoto) {
            return 2;
        } else if (photos.get(position) instanceof FakePhoto) {
            return 3;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void toggleSelection(PhotoViewHolder holder, Photo photo) {
        super.toggleSelection(holder, photo);

        if (holder == null) {
            return;
        }

        // After the base toggle, the header of the photo's group is recomputed and the whole grid
        // is refreshed, since one click can change that header and the disabled state of video
        // cells.
        updateTitleCheck(holder, photo);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // is attached; otherwise no lookup is installed.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // title rows span the whole grid width
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    // With 4 columns, a header takes all 4 spans, while camera, photo and spacer
                    // cells take 1 each.
                    return viewType == 2 ? gridManager.getSpanCount() : 1;
                }
            });
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        if (vh instanceof TitleViewHolder) {
            final TitlePhoto titlePhoto = (TitlePhoto) photos.get(position);
            TitleViewHolder holder = (TitleViewHolder) vh;
            holder.timeText.setText(titlePhoto.title);
            holder.checkBox.setSelected(titlePhoto.checked);

            if (activity.isOnlyVideoPick()) {
                // INVISIBLE rather than GONE keeps the header row's layout unchanged in video-only
                // mode.
                holder.checkBox.setVisibility(View.INVISIBLE);
                holder.allCheckText.setVisibility(View.INVISIBLE);
            } else {
                holder.allCheckText.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.VISIBLE);
            }


            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the header first, then applies it to every photo of the group. When
                    // selecting reaches the limit, the header is reset to unchecked and the loop
                    // stops, so photos added before that point stay selected. Unchecking removes
                    // every photo of the group.
                    titlePhoto.checked = !titlePhoto.checked;
                    ArrayList<Photo> groupPhoto = PhotoTitleAdapter.getActivity(PhotoTitleAdapter.this).getGroupPhoto(titlePhoto.title);
                    if (groupPhoto != null) {
                        for (int i = 0, size = groupPhoto.size(); i < size; i++) {
                            Photo photo = groupPhoto.get(i);
                            if (titlePhoto.checked) {
                                if (activity.checkLimit()) {
                                    titlePhoto.checked = false;
                                    break;
                                }
                                addChecked(photo);
                            } else {
                                removeChecked(photo);
                            }
                        }
                    }

                    if (listener != null) {
                        listener.onSelectionChanged();
                    }

                }
            });

        } else {
            super.onBindViewHolder(vh, position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new TitleViewHolder(inflater.inflate(R.layout.album_gallery_item_title, parent, false));
        } else if (viewType == 3) {
            return new FakeViewHolder(new Space(activity));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    public final void updateTitleCheck(final PhotoViewHolder holder, Photo photo) {
        if (holder == null) {
            return;
        }
        // Both lookups use as their key the date string formatted from the photo's size field.
        String groupDate = NavigationBarUtils.formatDate(photo.size);
        ArrayList<Photo> groupPhoto = titleActivity.getGroupPhoto(groupDate);
        if (groupPhoto == null) {
            return;
        }
        // An empty group leaves allCheck true, so its header reads as checked.
        boolean allCheck = true;
        for (Photo p : groupPhoto) {
            if (!checkedPhotos.contains(p)) {
                allCheck = false;
                break;
            }
        }

        TitlePhoto titlePhoto = titleActivity.getTitlePhoto(groupDate);
        if (titlePhoto != null) {
            titlePhoto.checked = allCheck;
        }
    }

    /**
     * Runs the same recomputation as updateTitleCheck but needs no view holder, so it works for
     * selection changes made outside a bound cell.
     */
    public void setAllCheck(Photo photo) {
        String groupDate = NavigationBarUtils.formatDate(photo.size);
        ArrayList<Photo> groupPhoto = titleActivity.getGroupPhoto(groupDate);
        if (groupPhoto == null) {
            return;
        }
        boolean allCheck = true;
        for (Photo p : groupPhoto) {
            if (!checkedPhotos.contains(p)) {
                allCheck = false;
                break;
            }
        }

        TitlePhoto titlePhoto = titleActivity.getTitlePhoto(groupDate);
        if (titlePhoto != null) {
            titlePhoto.checked = allCheck;
        }
    }

    /**
     * Static accessor the header click listener uses to reach the title activity.
     */
    public static AlbumGalleryTitleActivity getActivity(PhotoTitleAdapter photoTitleAdapter) {
        return photoTitleAdapter.titleActivity;
    }


    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public ImageView checkBox;
        public TextView timeText;
        public TextView allCheckText;

        public TitleViewHolder(View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.img_checked);
            allCheckText = itemView.findViewById(R.id.tv_all_check);
            timeText = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Holder for spacer cells; its Space view draws nothing and only fills a grid slot.
     */
    public static class FakeViewHolder extends RecyclerView.ViewHolder {
        public FakeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
