/*
 * Shows the album grid as date groups, each a TitlePhoto header followed by its media and padded
 * with FakePhoto cells so the next header starts a new row. When media is published, grouping runs
 * on the TaskExecutor while holding the activity's monitor, and the flat list is handed to the
 * adapter on the UI thread. loadFolder and the two getters take the same monitor, since all of
 * them touch folderNames, titlePhotos and groupPhotos. Clicks open a video or photo preview, and
 * an inserted photo is resolved and ends the activity.
 */
package com.quarinex.album;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.adapter.PhotoAdapter;
import com.quarinex.album.adapter.PhotoTitleAdapter;
import com.quarinex.album.external.IAlbumAdapter;
import com.quarinex.album.model.FakePhoto;
import com.quarinex.album.model.Photo;
import com.quarinex.album.model.TitlePhoto;

import app.media3.NavigationBarUtils;
import app.deeplink.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Album gallery that groups photos by date, each group headed by a title item.
 */
public class AlbumGalleryTitleActivity extends AlbumGalleryActivity {

    /**
     * Group titles in display order: first-seen order from the media, except that a newly created
     * today group goes to index 0.
     */
    public ArrayList<String> folderNames = new ArrayList<>();
    public Map<String, TitlePhoto> titlePhotos = new HashMap<>();
    /**
     * groupByDate only appends to these lists, so they grow across calls until loadFolder clears
     * them.
     */
    public Map<String, ArrayList<Photo>> groupPhotos = new HashMap<>();

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.album_gallery_space));
    }

    @Override
    public PhotoAdapter createPhotoAdapter() {
        // A custom adapter from the options wins. With no provider, or a provider that returns
        // null, PhotoTitleAdapter is used, which is the type onPhotoReceived casts to.
        IAlbumAdapter albumAdapter = mediaOptions.getAlbumAdapter();
        PhotoAdapter adapter = albumAdapter != null ? albumAdapter.createAdapter(this) : null;
        return adapter != null ? adapter : new PhotoTitleAdapter(this);
    }

    @Override
    public void loadFolder(String folderId) {
        // Cleared under the monitor that the grouping worker holds, so the next groupByDate starts
        // from empty groups.
        synchronized (this) {
            folderNames.clear();
            titlePhotos.clear();
            groupPhotos.clear();
        }
        super.loadFolder(folderId);
    }

    @Override
    public void onPhotoItemClick(View v, int position) {
        Photo photo = getPhotoAt(position);
        if (photo == null)
            return;
        ArrayList<Photo> medias = null;
        // Videos and photos pass different mode values to collectPreviewPhotos, and the two
        // branches open different screens. Each gives a fresh medias list both to that call and to
        // the opened preview.
        if (photo.isVideo()) {
            medias = new ArrayList<>();
            previewVideo(collectPreviewPhotos(1, position, medias), medias);
        } else {
            medias = new ArrayList<>();
            AlbumGalleryPreviewActivity.startActivity(this, collectPreviewPhotos(3, position, medias), medias, selectedCount, maxCount, photoAdapter.getCheckList(), 2455);
        }
    }

    /**
     * Returns null for null input. It reads and writes the shared fields without locking, so
     * callers hold the activity's monitor, as onPhotoAndVideoPublish does.
     */
    public final ArrayList<Photo> groupByDate(ArrayList<Photo> photoList) {
        if (photoList == null)
            return null;
        ArrayList<Photo> datePhotos = null;
        int spanCount = getColumnCount();
        Map<String, ArrayList<Photo>> groupPhotos = this.groupPhotos;
        for (Photo photo : photoList) {
            // The key comes from passing photo.size to NavigationBarUtils.getDateTitle, and photos
            // with equal keys land in one group.
            String name = NavigationBarUtils.getDateTitle(photo.size);
            ArrayList<Photo> photos = groupPhotos.get(name);
            if (photos == null) {
                photos = new ArrayList<>();
                groupPhotos.put(name, photos);
                if (!folderNames.contains(name)) {
                    folderNames.add(name);
                }
            }
            photos.add(photo);
        }
        // Except when picking only videos, a today group always exists, even when empty, so its
        // header is shown. A today title already present keeps its position.
        if (!isOnlyVideoPick()) {
            String today = "今天";
            ArrayList<Photo> photos = groupPhotos.get(today);
            if (photos == null) {
                photos = new ArrayList<>();
                groupPhotos.put(today, photos);
                if (!folderNames.contains(today)) {
                    folderNames.add(0, today);
                }
            }
        }
        datePhotos = new ArrayList<>();
        for (int i = 0; i < folderNames.size(); i++) {
            String name = folderNames.get(i);
            TitlePhoto photo = new TitlePhoto();
            photo.checked = false;
            photo.title = name;
            titlePhotos.put(name, photo);
            datePhotos.add(photo);
            ArrayList<Photo> photos = groupPhotos.get(name);
            if (photos == null) {
                photos = new ArrayList<>();
            }
            datePhotos.addAll(photos);
            //填充位置，让日期位于第一列
            int size = i == 0 && isShowCamera() ? (photos.size() + 1) % spanCount : photos.size() % spanCount;
            if (size != 0) {
                int fillCnt = spanCount - size;
                for (int j = 0; j < fillCnt; j++) {
                    datePhotos.add(new FakePhoto());
                }
            }
        }
        return datePhotos;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<Photo> getGroupPhoto(String name) {
        synchronized (this) {
            return groupPhotos.get(name);
        }
    }

    public TitlePhoto getTitlePhoto(String name) {
        synchronized (this) {
            return titlePhotos.get(name);
        }
    }

    @Override
    public void onPhotoReceived(Photo photo) {
        ((PhotoTitleAdapter) photoAdapter).setAllCheck(photo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TaskExecutor.getInstance().shutdown();
    }

    @Override
    public void onPhotoAndVideoPublish(final ArrayList<Photo> photos) {
        // Grouping runs off the UI thread and only the adapter update is posted back. That update
        // is skipped if the adapter is null by then.
        TaskExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Photo> datePhotos;
                synchronized (AlbumGalleryTitleActivity.this) {
                    datePhotos = groupByDate(photos);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (photoAdapter != null) {
                            photoAdapter.setData(datePhotos);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onPhotoAndVideoComplete() {
        // Only the "all_folder" selection is refreshed here.
        if ("all_folder".equals(selectedFolderId) && photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void insertPhoto(Photo photo) {
        // Wraps the single photo so the list-based resolvePhotos can be reused, then closes the
        // gallery.
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo);
        resolvePhotos(photos);
        finish();
    }

    public static void openAlbumActivity(Activity activity, AlbumMediaOptions extras, int requestCode) {
        AlbumGalleryActivity.openAlbumActivity(activity, AlbumGalleryTitleActivity.class, extras, requestCode);
    }
}
