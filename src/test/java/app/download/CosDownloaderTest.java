package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.cos.task.Task;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.upload.FileUpDownloadApi;
import config.ConfigStore;
import download.DownloadListener2;
import download.DownloadManager;
import media.MediaItem2;
import media.UploadType;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The app's cloud storage downloader, as FileUpDownloadApi hands it out. */
@RunWith(RobolectricTestRunner.class)
public class CosDownloaderTest {

    private final MockWebServer cloud = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
        FileUpDownloadApi.getInstance().downloadManager = null;
        ConfigStore.remove("fileUpDownloadCosAppId");
    }

    @Test
    public void askingWhetherAFileIsStillDownloadingLeavesItsDownloadRunning() throws Exception {
        // The file comes a byte every half second.
        cloud.enqueue(new MockResponse().setBody("clip").throttleBody(1, 500, TimeUnit.MILLISECONDS));
        cloud.start();
        ConfigStore.putString("fileUpDownloadCosAppId", "1250000000");
        FileUpDownloadApi.getInstance().downloadManager = null;
        DownloadManager downloads = FileUpDownloadApi.getInstance().getDownloadManager();
        String url = cloud.url("/files/clip.mp4").toString();
        final List<String> heard = new ArrayList<>();
        downloads.start(UploadType.VIDEO, url, null, new DownloadListener2() {
            @Override public void onDownloadCanceled(String url) { heard.add("canceled"); }
            @Override public void onDownloadFailed(String url, MediaItem2 item, String errorInfo) { heard.add("failed"); }
            @Override public void onDownloadProgress(String url, long downloaded, long totalLength, int progress) { }
            @Override public void onDownloadStarted(String url) { }
            @Override public void onDownloadSucceed(String url, MediaItem2 result) { heard.add("saved"); }
        });

        assertTrue(downloads.isDownloading(url));
        for (Task task : ((CosDownloader) downloads).client.client.listTasks()) {
            assertFalse(task.paused);
        }
        for (int i = 0; i < 200 && heard.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[saved]", heard.toString());
        assertFalse(downloads.isDownloading(url));
    }
}
