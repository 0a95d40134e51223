package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.torberio.UriSchemeProcessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The deep-link server on this device's loopback: a browser's request /lkme?android_scheme=...&lm_timestamp=...
 * opens the app's screen for that link (quarinex:// is the link screen's scheme); a request whose time is stale is
 * answered with no content and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkServerTest {

    private Application app;
    private DeepLinkServer server;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        server = new DeepLinkServer(app);
        assertTrue(server.bindPort("0"));
        new Thread(server::listen).start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String ask(String link, long timestamp) throws Exception {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.serverSocket.getLocalPort())) {
            socket.setSoTimeout(10_000);
            OutputStream out = socket.getOutputStream();
            out.write(("GET /lkme?android_scheme=" + URLEncoder.encode(link, "UTF-8") + "&lm_timestamp=" + timestamp
                    + " HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            return new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
        }
    }

    @Test
    public void aLinkOpensTheScreenItNames() throws Exception {
        assertEquals("HTTP/1.0 200", ask("quarinex://open?page=order", System.currentTimeMillis()));
        ShadowLooper.idleMainLooper();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue(opened.getDataString().startsWith("quarinex://open?page=order&lm_timestamp="));
        ResolveInfo screen = app.getPackageManager().resolveActivity(opened, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(UriSchemeProcessActivity.class.getName(), screen.activityInfo.name);
    }

    @Test
    public void aClientThatSendsNothingDoesNotHoldUpTheNext() throws Exception {
        try (Socket silent = new Socket(InetAddress.getLoopbackAddress(), server.serverSocket.getLocalPort())) {
            assertEquals("HTTP/1.0 200", ask("quarinex://open?page=order", System.currentTimeMillis()));
        }
    }

    @Test
    public void aStaleLinkOpensNothing() throws Exception {
        assertEquals("HTTP/1.0 204", ask("quarinex://open?page=order", System.currentTimeMillis() - 60_000));
        ShadowLooper.idleMainLooper();

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
