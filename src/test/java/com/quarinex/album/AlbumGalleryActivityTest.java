package com.quarinex.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.model.CameraPhoto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AlbumGalleryActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The device's media store: the pictures a test puts in it, in the columns the query names. */
    public static class MediaStoreProvider extends ContentProvider {
        static final List<Map<String, Object>> PICTURES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().contains("/images/")) {
                for (Map<String, Object> picture : PICTURES) {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        row[i] = picture.get(projection[i]);
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Map<String, Object> picture(int id, String name, long added) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.DATE_ADDED, added);
        row.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        row.put("bucket_id", 7L);
        row.put("bucket_display_name", "Camera");
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/");
        return row;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theAlbumShowsTheStoresPicturesByFolderAndReturnsThePickedOne() throws Exception {
        MediaStoreProvider.PICTURES.clear();
        MediaStoreProvider.PICTURES.add(picture(2, "b.png", 200));
        MediaStoreProvider.PICTURES.add(picture(1, "a.png", 100));
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");

        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        AlbumManager.newSelectionCreator().openAlbum(host, 7);
        Intent opened = shadowOf(host).getNextStartedActivity();
        AlbumGalleryActivity album = Robolectric.buildActivity(AlbumGalleryActivity.class, opened).setup().get();

        RecyclerView grid = album.findViewById(R.id.gridGallery);
        // The camera cell, then the store's pictures, newest first.
        waitFor(() -> album.photoAdapter.getDatas().size() == 3);
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1280);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertTrue(album.photoAdapter.getDatas().get(0) instanceof CameraPhoto);
        assertEquals("a.png", new File(album.photoAdapter.getDatas().get(2).path).getName());

        // Picking the pictures' folder empties the grid and fills it again: the grid is told of
        // every cell that comes in, the camera cell too.
        final int[] told = {0};
        album.photoAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told[0] += itemCount;
            }
        });
        waitFor(() -> album.folderAdapter.getCount() == 2);
        album.photoFolderList.performItemClick(null, 1, 1);
        waitFor(() -> album.photoAdapter.getDatas().size() == 3);
        assertEquals(3, told[0]);
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1280);

        // Picking a picture returns it to the screen that opened the album.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(album::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        Uri picked = shadowOf(album).getResultIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("b.png", picked.getLastPathSegment());
    }

    @Test
    public void closingTheAlbumFinishesIt() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        AlbumManager.newSelectionCreator().openAlbum(host, 7);
        Intent opened = shadowOf(host).getNextStartedActivity();
        AlbumGalleryActivity album = Robolectric.buildActivity(AlbumGalleryActivity.class, opened).setup().get();

        AlbumGalleryActivity.closeAlbum(host);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(album.isFinishing());
    }
}
