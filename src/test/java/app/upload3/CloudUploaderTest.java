package app.upload3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import config.ConfigStore;
import media.MediaItem2;
import media.UploadType;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import standin.server.StandInServer;
import upload2.UploadListener;

/** The cloud uploader: a sound's upload is signed by the sign server, then put in the storage's bucket. */
@RunWith(RobolectricTestRunner.class)
public class CloudUploaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final MockWebServer cloud = new MockWebServer();
    private final CountDownLatch putHeld = new CountDownLatch(1);

    @After
    public void tearDown() throws Exception {
        putHeld.countDown();
        cloud.shutdown();
        ConfigStore.remove(StandInServer.SETTING);
    }

    @Test
    public void cancellingASoundsUploadWhileItIsSentStopsItAndSaysSo() throws Exception {
        // The sign server answers at once; the storage holds the upload until the test lets it go.
        cloud.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if ("PUT".equals(request.getMethod())) {
                    putHeld.await(10, TimeUnit.SECONDS);
                    return new MockResponse();
                }
                return new MockResponse().setBody("{\"code\":\"0\",\"data\":{\"bucket\":\"sounds\",\"authorization\":\"signed\"}}");
            }
        });
        cloud.start();
        ConfigStore.putString(StandInServer.SETTING, cloud.url("/").toString());
        CloudUploader uploader = new CloudUploader.Builder()
                .setContext(ApplicationProvider.getApplicationContext())
                .setPictureDomain("pictures.example").setPictureBucket("pictures")
                .setAppId("1250000000").setFileApp("shop").setFileSource("app").setSignDomain("sign.example")
                .build();
        File sound = folder.newFile("greeting.mp3");
        Files.write(sound.toPath(), "greeting".getBytes(StandardCharsets.UTF_8));
        final List<String> heard = Collections.synchronizedList(new ArrayList<>());
        uploader.uploadFile(UploadType.AUDIO, sound.getPath(), null, new UploadListener() {
            @Override public void onUploadFailed(MediaItem2 media, int errorCode, String errorMsg) { heard.add("failed"); }
            @Override public void onUploadSucceed(MediaItem2 media) { heard.add("uploaded"); }
            @Override public void onUploadCanceled(MediaItem2 media) { heard.add("canceled"); }
            @Override public void onUploadProgress(MediaItem2 media, long totalSize, long uploadedSize, int progress) { }
            @Override public void onUploadTaskCreated(MediaItem2 media, String taskId) { }
        });
        for (int i = 0; i < 200 && cloud.getRequestCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, cloud.getRequestCount());

        assertTrue(uploader.cancelUpload(UploadType.AUDIO, sound.getPath()));
        putHeld.countDown();
        for (int i = 0; i < 200 && heard.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("[canceled]", heard.toString());
    }
}
