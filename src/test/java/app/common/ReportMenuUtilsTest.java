package app.common;

import static org.junit.Assert.assertEquals;

import com.quarinex.basic.app.UVBaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * Reporting a used menu posts its resource id and name to the app host (here the server stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportMenuUtilsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        UVBaseApplication.DEBUG = true;
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
        UVBaseApplication.DEBUG = false;
    }

    @Test
    public void reportMenuPostsTheMenuTyped() throws Exception {
        ReportMenuUtils.reportMenu("res-42", "Stock count");

        StandInServer.Recorded post = server.takeRequest(
                HttpUrl.get(ReportMenuUtils.reportMenuUrl).encodedPath(), 5000);
        assertEquals("POST", post.method);
        assertEquals("res-42", post.param("resourceId"));
        assertEquals("Stock count", post.param("resName"));
    }
}
