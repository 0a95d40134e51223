package com.daldenia.app.pos.service.ui.mvvm.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daldenia.app.pos.service.manager.ServiceSalesDataManager;
import com.daldenia.app.pos.service.model.StkListItem;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesMainViewModel;
import com.quarinex.pos.model.PosSettingModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.List;

import app.network2.RetrofitManager;
import app.pos.PosServiceUrls;
import config.ConfigStore;
import jp.lorronia.PageActionEvent;
import pos.util.PosSettingsHelper;
import standin.server.StandInServer;

/**
 * The service-sale cart's count rule: a count below one is refused with its message and sends nothing; a
 * count step sends the new number for the line, and the cart the server answers replaces the shown one.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceSalesCartRequestTest {

    private StandInServer server;
    private ServiceSalesMainViewModel main;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        PosSettingModel setting = new PosSettingModel();
        setting.setDeptCode("S01");
        PosSettingsHelper.setPosSettingModel(setting);
        main = new ServiceSalesMainViewModel();
        ServiceSalesDataManager.Companion.get().setServiceSalesMainViewModel(main);
        ServiceSalesDataManager.Companion.get().setPosid("POS-1");
    }

    @After
    public void tearDown() {
        ServiceSalesDataManager.Companion.get().setServiceSalesMainViewModel(null);
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void aCountBelowOneIsRefusedAndAStepSendsTheNewCount() throws Exception {
        String path = URI.create(PosServiceUrls.MODIFY_NUM_URL).getPath();
        StkListItem line = new StkListItem();
        line.setSequence(4);
        line.setSaleAmount(1);

        main.getCartRequest().decreaseCount(line);
        shadowOf(Looper.getMainLooper()).idle();
        PageActionEvent event = main.getCartRequest().getActionLiveData().getValue();
        assertEquals(PageActionEvent.ACTION_3, event.getAction());
        assertEquals("数量不可小于或等于0", event.getMessage());
        assertNull(server.takeRequest(path, 300));

        server.put(path, "{\"stkList\":[{\"stkCode\":\"A\",\"saleAmount\":2},{\"stkCode\":\"B\",\"saleAmount\":1}]}");
        main.getCartRequest().increaseCount(line);
        StandInServer.Recorded sent = null;
        long end = System.currentTimeMillis() + 5000;
        while (sent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sent = server.takeRequest(path, 20);
        }
        assertEquals("2", sent.param("number"));
        assertEquals("4", sent.param("sequence"));
        assertEquals("POS-1", sent.param("posid"));
        end = System.currentTimeMillis() + 5000;
        // Waits for the lines of this answer: a late answer to an earlier test's cart call may land in the cart first.
        while ((main.getListData().getValue() == null || main.getListData().getValue().getList() == null
                || main.getListData().getValue().getList().size() != 2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<?> cart = main.getListData().getValue().getList();
        assertEquals(2, cart.size());
        // The cart shows the server's lines last first.
        assertEquals("B", ((StkListItem) cart.get(0)).getStkCode());
        assertTrue(main.getListData().getValue().isAvailable());
    }
}
