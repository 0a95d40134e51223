package app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.network2.RetrofitManager;
import config.ConfigStore;
import media.MediaItem2;
import media.UploadType;
import standin.server.StandInServer;
import upload2.UploadListener;

/**
 * An upload through FileUpDownloadApi fetches temporary keys from the file server, then puts the
 * file's bytes into the bucket those keys name (both here the server stand-in), and tells success.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUpDownloadApiTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void uploadPutsTheFileIntoTheBucketAndTellsSuccess() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ConfigStore.putString("build_appCode", "shop");
        Map<String, String> secret = new HashMap<>();
        secret.put("tmpSecretId", "id-1");
        secret.put("tmpSecretKey", "key-1");
        secret.put("sessionToken", "token-1");
        secret.put("deadTime", "2099-01-01 00:00:00");
        secret.put("bucketName", "photos");
        secret.put("pathPrefix", "up/");
        server.put("/file/tmpSecret", secret);
        File file = new File(context.getCacheDir(), "note.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("bytes of the note".getBytes(StandardCharsets.UTF_8));
        }
        final MediaItem2[] succeeded = new MediaItem2[1];
        final String[] failed = new String[1];

        FileUpDownloadApi api = new FileUpDownloadApi().setContext(context).setManagerFactory(new CosManagerFactory());
        api.getUploadManager().uploadFile(UploadType.UN_KNOW, file.getPath(), null, new UploadListener() {
            @Override
            public void onUploadFailed(MediaItem2 media, int errorCode, String errorMsg) {
                failed[0] = errorMsg;
            }

            @Override
            public void onUploadSucceed(MediaItem2 media) {
                succeeded[0] = media;
            }

            @Override
            public void onUploadCanceled(MediaItem2 media) {
            }

            @Override
            public void onUploadProgress(MediaItem2 media, long totalSize, long uploadedSize, int percent) {
            }

            @Override
            public void onUploadPaused(MediaItem2 media) {
            }

            @Override
            public void onUploadTaskCreated(MediaItem2 media, String taskId) {
            }

            @Override
            public void onUploadFailed(int errorCode, String errorMsg) {
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (succeeded[0] == null && failed[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(null, failed[0]);
        assertNotNull(succeeded[0]);
        StandInServer.Recorded put = server.takeRequest("/up/note.txt", 1000);
        assertEquals("PUT", put.method);
        assertEquals("bytes of the note", put.body);
        assertEquals("shop", server.takeRequest("/file/tmpSecret", 1000).param("appCode"));
        assertEquals(succeeded[0].remark, "https://photos.cos.ap-shanghai.myqcloud.com/up/note.txt");
    }
}
