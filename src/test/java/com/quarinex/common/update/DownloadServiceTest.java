package com.quarinex.common.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.common.update.model.UpdateInfo;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.download.DownloadEvent;

/**
 * The update download as UpdateManager starts it: the package is fetched from the address in the
 * UpdateInfo (a server on this machine here) and the progress reaches the subscribers.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private HttpServer server;
    private final byte[] apk = new byte[20000];
    private final List<Integer> states = new ArrayList<>();
    private String filePath;

    @Subscribe
    public void onDownload(DownloadEvent event) {
        states.add(event.getDownloadInfo().getState());
        filePath = event.getDownloadInfo().getFilePath();
    }

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    @Test
    public void thePackageIsDownloadedAndItsProgressPosted() throws Exception {
        UpdateInfo info = new UpdateInfo();
        info.setVersioncode(42);
        info.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DownloadService.class);
        intent.setAction(DownloadService.ACTION_START);
        intent.putExtra(DownloadService.KEY_DOWNLOAD_INFO, info);

        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        for (int i = 0; i < 100 && !states.contains(DownloadService.STATE_DONE); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(DownloadService.STATE_PROGRESS, (int) states.get(0));
        assertEquals(DownloadService.STATE_DONE, (int) states.get(states.size() - 1));
        assertArrayEquals(apk, Files.readAllBytes(new File(filePath).toPath()));
    }
}
