package tracking2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.report2.ReportService;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ReportTrackerTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void pageViewIsSentToTheFlowAddressWithUserAndSession() throws Exception {
        server.enqueue(new MockResponse());
        server.start();
        // Built as the start builds it, with the flow address on this machine.
        ReportService tracker = new ReportTracker.Builder()
                .setApplication((Application) ApplicationProvider.getApplicationContext())
                .setAppId("retail-track")
                .setNewFlowUrl(server.url("/track/newflow?t=1").toString())
                .setPageCollection(true)
                .setTrackSettings(() -> "u-1001")
                .build();

        tracker.sendCustomReport(ReportService.ReportTarget.SELF, null, "home", "banner", "p=1", "retail");
        tracker.flush();

        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertEquals("/track/newflow?t=1", sent.getPath());
        JSONArray records = new JSONArray(sent.getBody().readUtf8());
        JSONObject page = records.getJSONObject(records.length() - 1);
        assertEquals("10000", page.getString("logtype"));
        assertEquals("home", page.getString("pagelevelid"));
        assertEquals("banner", page.getString("viewid"));
        assertEquals("u-1001", page.getString("userid"));
        assertEquals("retail-track", page.getString("appid"));
        assertFalse(page.getString("sessionid").isEmpty());
    }
}
