package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The automation tool's error reporter posts a page's error code, with the device and the tool's
 * serial number, to the tool's host (here the server stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class KibanaErrorReporterTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        AppConfig.getInstance().setDomain("autotest.example");
        AppConfig.getInstance().setSerialNo("SN-7");
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void errorCodeIsPostedWithTheDevice() throws Exception {
        new KibanaErrorReporter(ApplicationProvider.getApplicationContext(), true, "shop", "dev-1")
                .onErrorCode(404, "https://m.example/page", "not found");

        StandInServer.Recorded post = server.takeRequest("/reportErrorData", 10000);
        assertNotNull(post);
        assertEquals("POST", post.method);
        JSONObject report = new JSONObject(post.body);
        assertEquals("webcrashexception", report.getString("logtype"));
        assertEquals(404, report.getInt("statusCode"));
        assertEquals("https://m.example/page", report.getString("url"));
        assertEquals("not found", report.getString("logvalue"));
        assertEquals("SN-7", report.getString("serialNo"));
        assertEquals("test", report.getString("env"));
        assertEquals("shop", report.getString("app"));
        assertEquals(1, report.getInt("errType"));
    }

    @Test
    public void invalidJsonStillSendsTheAddedFields() throws Exception {
        new KibanaErrorReporter(ApplicationProvider.getApplicationContext(), false, "shop", "dev-1")
                .reportJsonError("not json").blockingFirst();

        JSONObject report = new JSONObject(server.takeRequest("/reportErrorData", 10000).body);
        assertEquals(3, report.length());
        assertEquals("SN-7", report.getString("serialNo"));
        assertEquals(1, report.getInt("osType"));
    }
}
