/*
 * Loads image and video folders and media items from MediaStore and hands the results to a
 * MediaLoadCallback. loadDirectories runs a LoaderManager loader whose id is the media type (0
 * photo, 1 video). Its onLoadFinished builds MediaFolder entries, either one per row or by
 * grouping file rows by bucket id, depending on StorageUtils.isFilePathAccessible, and then puts
 * the folders picked out by SpecialDirFilter in front. startAllLoad and startFolderLoad run
 * AsyncTasks on the thread pool that send Photo batches to onPhotoAndVideoPublish. destroyLoaders
 * tears down the two loader ids that loadDirectories uses.
 */
package app.media3;

import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.quarinex.album.model.Photo;

import model.MediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaFolderLoader {

    /**
     * FolderLoadTask compares bucketId with literals equal to these two values, and a match drops
     * the bucket_id condition so the whole image or video table is read.
     */
    public static final String ALL_FOLDER_KEY = "all_folder";
    public static final String ALL_VIDEO_FOLDER_KEY = "all_video_folder";

    public FragmentActivity activity;
    public MediaLoadCallback callback;

    /**
     * Items whose duration value is greater than this are left out of published batches. Photos
     * get duration 0, so they always pass.
     */
    public static final int MAX_DURATION_US = 60000000;

    /**
     * These values serve both as LoaderManager ids in loadDirectories and as the type stored in
     * each Photo.
     */
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_VIDEO = 1;

    /**
     * The folder callbacks are called from onLoadFinished, and the publish and complete callbacks
     * from AsyncTask's UI-thread hooks, so implementations run on the main thread.
     */
    public interface MediaLoadCallback {
        /**
         * 图片文件夹加载完成
         */
        void onPhotoDirLoadComplete(ArrayList<MediaFolder> list, int allImageCount);

        /**
         * 视频文件夹加载完成
         */
        void onVideoDirLoadComplete(ArrayList<MediaFolder> list, int allVideoCount);

        /**
         * Only AllMediaLoadTask calls this when it finishes. FolderLoadTask never does.
         */
        void onPhotoAndVideoComplete();

        /**
         * Receives batches of up to 400 items, and may be called with an empty list, as the batch
         * rule in the tasks explains.
         */
        void onPhotoAndVideoPublish(ArrayList<Photo> list);
    }

    public MediaFolderLoader(FragmentActivity activity, MediaLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Queries non-GIF images and all videos, each sorted newest first by DATE_ADDED, and joins
     * them: every image row comes before any video row, so the combined order is not by date
     * overall. Returns null when both results are null or empty (closing whichever exists) or when
     * a query throws. The caller owns and must close a non-null result.
     */
    public final Cursor buildMergedCursor() {
        Cursor mergeCursor = null;
        try {
            Cursor imageCursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaProjections.getImageProjection(), "mime_type != 'image/gif'", null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
            Cursor videoCursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaProjections.getVideoProjection(), "mime_type like 'video/%'", null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
            boolean emptyImageCursor = (imageCursor == null || imageCursor.getCount() == 0);
            boolean emptyVideoCursor = (videoCursor == null || videoCursor.getCount() == 0);
            if (emptyImageCursor && emptyVideoCursor) {
                if (imageCursor != null) {
                    imageCursor.close();
                }
                if (videoCursor != null) {
                    videoCursor.close();
                }
                return null;
            }
            // AllMediaLoadTask reads this cursor by column position, so the image and video
            // projections must put id, path, size, mime type, latitude, longitude and duration at
            // the same indexes.
            mergeCursor = new MergeCursor(new Cursor[]{
                    imageCursor,
                    videoCursor
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mergeCursor;
    }

    /**
     * When file paths cannot be read directly, every row is accepted without a check. Otherwise a
     * row passes only if its path is non-null and names an existing file.
     */
    public final boolean isFileAccepted(Context context, String path, int id, int type) {
        // 仅在可直接访问文件路径时检查文件是否存在
        if (!StorageUtils.isFilePathAccessible()) {
            return true;
        }
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * 释放cursor
     */
    public void destroyLoaders() {
        // Ids 0 and 1 are TYPE_PHOTO and TYPE_VIDEO, the only ids loadDirectories creates. Any
        // error is swallowed.
        try {
            LoaderManager.getInstance(activity).destroyLoader(0);
            LoaderManager.getInstance(activity).destroyLoader(1);
        } catch (Throwable e) {
        }
    }

    /**
     * 异步加载目录
     *
     * @param type 0-图片，1-视频
     */
    public void loadDirectories(final int type) {
        // The type doubles as the loader id, so onCreateLoader and onLoadFinished switch on the
        // same value. For a type other than 0 or 1, onCreateLoader returns null.
        LoaderManager.getInstance(activity).initLoader(type, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                ArrayList<MediaFolder> mediaFolders = new ArrayList<>();
                // Counts every item of the type, including those in special folders that are held
                // back from the main list.
                int totalCount = 0;
                SpecialDirFilter filter = new SpecialDirFilter();
                // For any other loader id, the list stays empty and no callback fires.
                if (loader.getId() == TYPE_PHOTO || loader.getId() == TYPE_VIDEO) {
                    // Column positions come from the directory projection: 0 cover path, 1 bucket
                    // id, 2 bucket name, 3 path, 5 item count. In this branch each row is already
                    // one folder with its count.
                    if (StorageUtils.isFilePathAccessible()) {
                        // 每行对应一个目录，文件数取自查询结果
                        if (data != null && data.getCount() > 0) {
                            data.moveToPosition(-1);
                            while (data.moveToNext()) {
                                long bucketId = data.getLong(1);
                                MediaFolder mediaFolder = new MediaFolder();
                                mediaFolder.id = String.valueOf(bucketId);
                                mediaFolder.coverPath = data.getString(0);
                                mediaFolder.bucketName = data.getString(2);
                                mediaFolder.path = data.getString(3);
                                mediaFolder.count = data.getInt(5);
                                mediaFolder.type = loader.getId() == TYPE_PHOTO ? 0 : 1;
                                // A special folder is withheld here and kept by the filter, which
                                // puts it back at the front after the loop.
                                if (!filter.matchSpecialDir(mediaFolder.bucketName, mediaFolder)) {
                                    mediaFolders.add(mediaFolder);
                                }
                                totalCount += mediaFolder.count;
                            }
                        }
                    } else {
                        // 每行对应一个文件，按bucketId归并为目录
                        if (data != null && data.getCount() > 0) {
                            Map<Long, MediaFolder> mediaFolderMap = new HashMap<>();
                            data.moveToPosition(-1);
                            while (data.moveToNext()) {
                                long bucketId = data.getLong(1);
                                MediaFolder mediaFolder = mediaFolderMap.get(bucketId);
                                if (mediaFolder == null) {
                                    mediaFolder = new MediaFolder();
                                    mediaFolder.id = String.valueOf(bucketId);
                                    mediaFolder.coverPath = data.getString(0);
                                    mediaFolder.bucketName = data.getString(2);
                                    mediaFolder.path = data.getString(3);
                                    mediaFolder.count = 1;
                                    mediaFolder.type = loader.getId() == 0 ? 0 : 1;
                                    if (!filter.matchSpecialDir(mediaFolder.bucketName, mediaFolder)) {
                                        mediaFolders.add(mediaFolder);
                                    }
                                    // The folder goes into the map even when it is special. Later
                                    // rows then raise the count on the same object the filter
                                    // holds, so the prepended entry shows the full count.
                                    mediaFolderMap.put(bucketId, mediaFolder);
                                } else {
                                    mediaFolder.count += 1;
                                }
                                totalCount++;
                            }
                        }
                    }
                }
                // The special folders are prepended in SPECIAL_DIRS order, not in the order they
                // were found.
                List<MediaFolder> specialDirs = filter.getSpecialDirs();
                if (specialDirs != null && !specialDirs.isEmpty()) {
                    mediaFolders.addAll(0, specialDirs);
                }
                if (loader.getId() == TYPE_PHOTO) {
                    callback.onPhotoDirLoadComplete(mediaFolders, totalCount);
                } else if (loader.getId() == TYPE_VIDEO) {
                    callback.onVideoDirLoadComplete(mediaFolders, totalCount);
                }
            }

            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                switch (id) {
                    case TYPE_PHOTO:
                        CursorLoader imageLoader = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaProjections.getImageDirProjection(),
                                MediaProjections.getImageDirSelection(), null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
                        // Throttles reloads triggered by content changes to at most one per 1000
                        // ms.
                        imageLoader.setUpdateThrottle(1000);
                        return imageLoader;
                    case TYPE_VIDEO:
                        CursorLoader videoLoader = new CursorLoader(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaProjections.getVideoDirProjection(),
                                MediaProjections.getVideoDirSelection(), null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
                        videoLoader.setUpdateThrottle(1000);
                        return videoLoader;
                    default:
                        return null;
                }
            }

            // Nothing is kept from the cursor after onLoadFinished, so there is nothing to release
            // here.
            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        });
    }

    /**
     * @param type     0-图片 1-视频
     */
    public AsyncTask startFolderLoad(String bucketId, int type) {
        // The type is sent as a string. FolderLoadTask treats only "1" as video and anything else
        // as photo.
        return new FolderLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bucketId, type + "");
    }

    public AsyncTask startAllLoad() {
        return new AllMediaLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public class AllMediaLoadTask extends AsyncTask<Void, ArrayList<Photo>, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            ArrayList<Photo> tempPhotos = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = buildMergedCursor();
                if (cursor == null || cursor.getCount() == 0) {
                    publishProgress(tempPhotos);
                    return null;
                }
                while (cursor.moveToNext()) {
                    int _id = cursor.getInt(0);
                    String path = cursor.getString(1);
                    // The mime type in column 4 decides the type. A null value throws here, which
                    // ends in the catch block: the current batch is published and the scan stops.
                    int type = cursor.getString(4).startsWith("video/") ? TYPE_VIDEO : TYPE_PHOTO;
                    if (isFileAccepted(activity, path, _id, type)) {
                        Photo photo = new Photo(String.valueOf(_id), path, type);
                        photo.size = cursor.getLong(3);
                        photo.latitude = cursor.getDouble(5);
                        photo.longitude = cursor.getDouble(6);
                        photo.duration = type == TYPE_VIDEO ? cursor.getInt(7) : 0;
                        photo.clipEnd = photo.duration;
                        if (photo.duration <= MAX_DURATION_US) {
                            tempPhotos.add(photo);
                        }
                    }
                    // This check runs after every row, including rejected ones. While the list is
                    // empty, 0 % 400 == 0 publishes an empty list. A fresh list is created after
                    // each publish because the published one is handed to the UI thread
                    // asynchronously and must not be changed afterwards.
                    if (tempPhotos.size() % 400 == 0) {
                        publishProgress(tempPhotos);
                        tempPhotos = new ArrayList<>();
                    }
                }
                // Publishes the remainder, which may be empty.
                publishProgress(tempPhotos);
            } catch (Exception e) {
                // On failure, the items gathered so far are still published. onPostExecute still
                // runs, so the complete callback fires.
                publishProgress(tempPhotos);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }

        @Override
        public void onProgressUpdate(ArrayList<Photo>... values) {
            callback.onPhotoAndVideoPublish(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // This is the only place onPhotoAndVideoComplete is called.
            callback.onPhotoAndVideoComplete();
            super.onPostExecute(aVoid);
        }
    }

    public class FolderLoadTask extends AsyncTask<String, ArrayList<Photo>, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(String... strings) {
            String bucketId = strings[0];
            String type = strings[1];

            ArrayList<Photo> tempPhotos = new ArrayList<>();

            Cursor cursor = null;
            try {
                boolean isVideo = "1".equals(type);
                Uri uri = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = isVideo ? MediaProjections.getVideoProjection() : MediaProjections.getImageProjection();
                // Example: bucketId "all_folder" with type "0" gives "mime_type != 'image/gif'"
                // with no args. bucketId "123" with type "1" gives "mime_type like 'video/%' and
                // bucket_id=?" with args ["123"].
                String selection = isVideo ? ("all_video_folder".equals(bucketId) ? "mime_type like 'video/%'" : "mime_type like 'video/%' and bucket_id=?")
                        : ("all_folder".equals(bucketId) ? "mime_type != 'image/gif'" : "mime_type != 'image/gif' and bucket_id=?");
                // 按目录查询时bucketId以参数传入
                String[] selectionArgs = selection.endsWith("?") ? new String[]{String.valueOf(bucketId)} : null;
                cursor = activity.getContentResolver().query(uri, projection, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
                if (cursor == null || cursor.getCount() == 0) {
                    publishProgress(tempPhotos);
                    return null;
                }
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    // Projection entries 0, 1, 3, 5, 6 and 7 are taken as id, path, size,
                    // latitude, longitude and duration.
                    int _id = cursor.getInt(cursor.getColumnIndex(projection[0]));
                    String path = cursor.getString(cursor.getColumnIndex(projection[1]));
                    int fileType = isVideo ? TYPE_VIDEO : TYPE_PHOTO;
                    if (isFileAccepted(activity, path, _id, fileType)) {
                        Photo photo = new Photo(String.valueOf(_id), path, fileType);
                        photo.size = cursor.getLong(cursor.getColumnIndex(projection[3]));
                        photo.latitude = cursor.getDouble(cursor.getColumnIndex(projection[5]));
                        photo.longitude = cursor.getDouble(cursor.getColumnIndex(projection[6]));
                        if (isVideo) {
                            photo.duration = cursor.getInt(cursor.getColumnIndex(projection[7]));
                            photo.clipEnd = photo.duration;
                        } else {
                            photo.duration = 0;
                        }
                        if (photo.duration <= MAX_DURATION_US) {
                            tempPhotos.add(photo);
                        }
                    }
                    // Same batching rule as in AllMediaLoadTask: an empty list is published
                    // whenever the list is empty, and a fresh list is started after each publish.
                    if (tempPhotos.size() % 400 == 0) {
                        publishProgress(tempPhotos);
                        tempPhotos = new ArrayList<>();
                    }
                }
                publishProgress(tempPhotos);
            } catch (Exception e) {
                publishProgress(tempPhotos);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }

        @Override
        public void onProgressUpdate(ArrayList<Photo>... values) {
            callback.onPhotoAndVideoPublish(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // No completion callback is made, so callers see only the published batches.
            super.onPostExecute(aVoid);
        }
    }

}
