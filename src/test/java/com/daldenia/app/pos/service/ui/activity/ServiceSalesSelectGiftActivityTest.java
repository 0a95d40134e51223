package com.daldenia.app.pos.service.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.pos.service.manager.ServiceSalesDataManager;
import com.daldenia.app.pos.service.ui.fragment.ServiceSalesPresetListFragment;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesMainViewModel;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

import app.network2.RetrofitManager;
import app.pos.PosServiceUrls;
import config.ConfigStore;
import pos.util.PosSettingsHelper;
import standin.server.StandInServer;

/**
 * The gift picker of a service sale (route "servicesalesgiftselect"): its preset panel lists the gifts the server
 * offers the logged-in member, and a tapped one goes to the cart as a gift of one.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceSalesSelectGiftActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        PosSettingModel setting = new PosSettingModel();
        setting.setDeptCode("S01");
        PosSettingsHelper.setPosSettingModel(setting);
        ServiceSalesMainViewModel sale = new ServiceSalesMainViewModel();
        MemberLoginInfo member = new MemberLoginInfo();
        member.setUid("U1");
        sale.getMemberLoginInfo().setValue(member);
        ServiceSalesDataManager.Companion.get().setServiceSalesMainViewModel(sale);
        ServiceSalesDataManager.Companion.get().setGroupType(1);
        ServiceSalesDataManager.Companion.get().setUid("U1");
    }

    @After
    public void tearDown() {
        ServiceSalesDataManager.Companion.get().setServiceSalesMainViewModel(null);
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void aPresetGiftGoesToTheCartAsAGift() throws Exception {
        String list = URI.create(PosServiceUrls.SALABLE_LIST_URL).getPath();
        server.put(list, "[{\"stkCode\":\"G1\",\"stkId\":7,\"stkName\":\"Gift wash\",\"retailPrice\":\"0\"}]");
        String gift = URI.create(PosServiceUrls.ADD_GIFT_URL).getPath();
        server.put(gift, "{\"stkList\":[{\"stkCode\":\"G1\",\"giveFlag\":1,\"shouldPay\":\"0\",\"saleAmount\":1}]}");
        Activity sale = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("servicesalesgiftselect").withString("keyword", "")
                .withString("memberUid", "U1").withString("groupType", "1").navigation(sale);
        ServiceSalesSelectGiftActivity picker = Robolectric.buildActivity(ServiceSalesSelectGiftActivity.class,
                shadowOf(sale).getNextStartedActivity()).setup().visible().get();

        RecyclerView[] rows = new RecyclerView[1];
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            layout(picker.getWindow().getDecorView());
            rows[0] = presetRows(picker);
            if (rows[0] != null && rows[0].getChildCount() > 0) {
                break;
            }
            Thread.sleep(20);
        }
        assertTrue(rows[0] != null && rows[0].getChildCount() == 1);
        // On the phone the preset gifts lie under the picked list, and the confirm shows its word.
        int[] at = new int[2];
        rows[0].getLocationInWindow(at);
        assertTrue(rows[0].getHeight() > 0 && at[1] < 1280);
        assertEquals("确定", picker.getBinding().titleView.getText().toString());
        StandInServer.Recorded asked = server.takeRequest(list, 0);
        assertEquals("1", asked.param("giveFlag"));
        assertEquals("U1", asked.param("uid"));

        // A row takes one tap each half second: the clock is moved past that window first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        rows[0].getChildAt(0).performClick();
        StandInServer.Recorded added = null;
        end = System.currentTimeMillis() + 10000;
        while (added == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            added = server.takeRequest(gift, 20);
        }
        assertTrue(added != null);
        String giftInfo = added.param("giftInfo");
        assertTrue(giftInfo, giftInfo.contains("\"stkCode\":\"G1\"") && giftInfo.contains("\"number\":1"));
    }

    private static RecyclerView presetRows(ServiceSalesSelectGiftActivity picker) {
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                if (page instanceof ServiceSalesPresetListFragment && page.getView() != null) {
                    return ((ServiceSalesPresetListFragment) page).getBinding().recyclerView;
                }
            }
        }
        return null;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }
}
