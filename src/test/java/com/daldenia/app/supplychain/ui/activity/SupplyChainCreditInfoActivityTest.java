package com.daldenia.app.supplychain.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.supplychain.databinding.SupplyChainCreditInfoLayoutBindingImpl;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import api.SupplyChainUrls;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The supplier's credit (route "supplychaincreditinfo", opened from the product list's credit link and the
 * used-up credit dialog): it asks the server for the supplier handed in and shows its payment days and
 * amounts, -1 read as no limit; without a supplier the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplyChainCreditInfoActivityTest {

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

    private static ActivityController<SupplyChainCreditInfoActivity> open(String supplier) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("supplychaincreditinfo").withString("supplier", supplier).navigation(host);
        return Robolectric.buildActivity(SupplyChainCreditInfoActivity.class, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theSuppliersCreditIsAskedForAndShown() throws Exception {
        String path = HttpUrl.get(SupplyChainUrls.URL_QUERY_JOB_CUSTRAT_SET_LIST).encodedPath();
        server.put(path, "{\"result\":[{\"creditPeriod\":\"30\",\"creditPeriodRat\":\"-1\",\"creditOccupyRat\":\"120050\","
                + "\"creditAvailRat\":\"80000\"}]}");
        SupplyChainCreditInfoLayoutBindingImpl shown =
                (SupplyChainCreditInfoLayoutBindingImpl) open("{\"tenantId\":\"T100\"}").setup().get().getBinding();

        StandInServer.Recorded asked = null;
        long end = System.currentTimeMillis() + 10000;
        while ((asked == null || "0".equals(shown.creditPeriodView.getText().toString())) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (asked == null) {
                // A screen closed for want of a supplier still sends its empty ask, and one from the test before
                // may land late; only an ask that names a supplier is this screen's.
                asked = server.takeRequest(path, r -> JSONObject.parseObject(r.body).getJSONArray("list")
                        .getJSONObject(0).get("supPlatformNum") != null, 20);
            } else {
                Thread.sleep(20);
            }
        }
        assertNotNull(asked);
        assertEquals("T100", JSONObject.parseObject(asked.body).getJSONArray("list").getJSONObject(0).getString("supPlatformNum"));
        assertEquals("30", shown.creditPeriodView.getText().toString());
        assertEquals("不限", shown.creditPeriodRatView.getText().toString());
        assertEquals("1200.5", shown.creditOccupyRatView.getText().toString());
        assertEquals("800", shown.creditAvailRatView.getText().toString());
    }

    @Test
    public void withoutASupplierTheScreenCloses() {
        // A screen finished in onCreate goes no further than created.
        assertTrue(open("").create().get().isFinishing());
    }
}
