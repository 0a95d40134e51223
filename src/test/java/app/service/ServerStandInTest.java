package app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daldenia.component.network.bean.AppGenericBean;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.kwmoduleshare.model.WeWorkConfigModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network2.RetrofitManager;
import config.ConfigStore;
import endpoint.ApiEndpoints;
import service.WeWorkApi;
import standin.server.StandInServer;

/**
 * The app's services from ServiceLocator, pointed at the server stand-in by the settings, read the records put
 * into it and its error answers through their own response models, called as the app's WeWorkConfigManager
 * calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {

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
    public void listReadsRecordsPut() throws Exception {
        server.put(ApiEndpoints.WE_WORK_CONFIG_URL,
                "[{\"corp_id\":\"ww-1\",\"agent_id\":\"100\",\"schema\":\"wwauth1\"},"
                        + "{\"corp_id\":\"ww-2\",\"agent_id\":\"200\",\"schema\":\"wwauth2\"}]");
        Map<String, Object> params = new HashMap<>();
        params.put("platform_num", "P01");

        AppGenericBean<List<WeWorkConfigModel>> reply = ServiceLocator.getService(WeWorkApi.class)
                .fetchConfig(ApiEndpoints.WE_WORK_CONFIG_URL, params).blockingFirst();

        assertTrue(reply.isSuccessful());
        assertEquals(2, reply.getData().size());
        assertEquals("ww-2", reply.getData().get(1).getCorp_id());
        assertEquals("P01", server.takeRequest(ApiEndpoints.WE_WORK_CONFIG_URL, 0).param("platform_num"));
    }

    @Test
    public void errorAnswerReachesModelAsFailure() throws Exception {
        server.putError(ApiEndpoints.WE_WORK_CONFIG_URL, "13568", "no config for this platform");

        AppGenericBean<List<WeWorkConfigModel>> reply = ServiceLocator.getService(WeWorkApi.class)
                .fetchConfig(ApiEndpoints.WE_WORK_CONFIG_URL, new HashMap<>()).blockingFirst();

        assertFalse(reply.isSuccessful());
        assertEquals("13568", reply.getCode());
        assertEquals("no config for this platform", reply.getMessage());
        assertNull(reply.getData());
    }
}
