package com.daldenia.app.pos.service.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.daldenia.app.pos.service.manager.ServiceSalesDataManager;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

import app.network2.RetrofitManager;
import app.pos.PosServiceUrls;
import config.ConfigStore;
import pos.util.PosSettingsHelper;
import standin.server.StandInServer;

/**
 * The nameless card sale's lookup (route "servicesalespkgcardselect", opened from the cart's search with the typed
 * card number): the card the server finds goes to the cart by its number and the page closes; a number that is not
 * all digits is refused with its message and nothing is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceSalesSelectPkgCardActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        PosSettingModel setting = new PosSettingModel();
        setting.setDeptCode("S01");
        PosSettingsHelper.setPosSettingModel(setting);
        ServiceSalesDataManager.Companion.get().setGroupType(3);
        ServiceSalesDataManager.Companion.get().setPosid("POS-1");
    }

    @After
    public void tearDown() {
        ServiceSalesDataManager.Companion.get().setGroupType(1);
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void theFoundCardGoesToTheCart() throws Exception {
        String lookup = URI.create(PosServiceUrls.CARD_BY_CODE_URL).getPath();
        server.put(lookup, "{\"outCardCode\":\"88001\"}");
        String add = URI.create(PosServiceUrls.ADD_ITEM_URL).getPath();
        server.put(add, "{\"stkList\":[{\"outCardCode\":\"88001\",\"rechargePrice\":\"20000\"}]}");
        ServiceSalesSelectPkgCardActivity page = open("88001");

        StandInServer.Recorded added = null;
        long end = System.currentTimeMillis() + 10000;
        while ((added == null || !page.isFinishing()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            added = server.takeRequest(add, 20);
        }
        assertEquals("88001", server.takeRequest(lookup, 0).param("cardCode"));
        assertTrue(added != null);
        assertEquals("88001", added.param("BearerCardnumber"));
        assertEquals("3", added.param("packageType"));
        assertEquals("POS-1", added.param("posid"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aNumberThatIsNotAllDigitsIsRefused() throws Exception {
        ServiceSalesSelectPkgCardActivity page = open("88a01");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("不记名卡卡号必须全是数字", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertEquals(null, server.takeRequest(URI.create(PosServiceUrls.CARD_BY_CODE_URL).getPath(), 200));
    }

    private static ServiceSalesSelectPkgCardActivity open(String cardNumber) {
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("servicesalespkgcardselect").withString("keyword", cardNumber)
                .withString("memberUid", "U1").withString("groupType", "3").navigation(cart);
        return Robolectric.buildActivity(ServiceSalesSelectPkgCardActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
    }
}
