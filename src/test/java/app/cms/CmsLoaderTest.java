package app.cms;

import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The CMS batch load (CmsLoader.loadAll): each configured file is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsLoaderTest {

    @After
    public void tearDown() {
        CmsConfig.getInstance().setContext(null);
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void everyConfiguredFileIsAskedFor() throws Exception {
        StandInServer server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);

        new CmsLoader().loadAll();

        assertNotNull(server.takeRequest("/1.json", 10000));
        assertNotNull(server.takeRequest("/2.json", 10000));
        assertNotNull(server.takeRequest("/3.json", 10000));
    }
}
