package app.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.quarinex.album.AlbumGalleryActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MediaDownloadUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The device's media store: a new row is a file, opened in the mode asked for, as the platform parses it. */
    public static class MediaStoreProvider extends AlbumGalleryActivityTest.MediaStoreProvider {
        static File dir;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(dir, uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Test
    public void aCopyIsSavedToTheMediaStore() throws Exception {
        File video = folder.newFile("clip.mp4");
        Files.write(video.toPath(), "clip".getBytes(StandardCharsets.UTF_8));
        MediaStoreProvider.dir = folder.newFolder();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        assertTrue(MediaDownloadUtils.copyFile(RuntimeEnvironment.getApplication(), video.getPath(), null, false));
        assertEquals("clip", new String(Files.readAllBytes(new File(MediaStoreProvider.dir, "1").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aWorkerThreadWithoutALooperGetsAHandlerOnALooperOfItsOwn() throws Exception {
        final AtomicReference<Handler> made = new AtomicReference<>();
        Thread worker = new Thread(() -> made.set(MediaDownloadUtils.createHandler()));
        worker.setDaemon(true);
        worker.start();
        worker.join(5000);
        assertNotNull(made.get());
        assertSame(worker, made.get().getLooper().getThread());
    }
}
