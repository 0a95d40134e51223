package com.daldenia.app.pos.service.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosSettingModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

import app.login.UserSession;
import app.network2.RetrofitManager;
import app.pos.PosServiceUrls;
import config.ConfigStore;
import pos.util.PosSettingsHelper;
import standin.server.StandInServer;

/**
 * A member's violation orders of a service sale (route "posservicesellviolationorder", opened with the operation
 * and package type): the server's orders show with their numbers, the query carries the store, cashier and
 * package type, and confirming with no order chosen is refused with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceSalesViolationOrderActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        PosSettingModel setting = new PosSettingModel();
        setting.setDeptCode("S01");
        PosSettingsHelper.setPosSettingModel(setting);
        LSLoginInfoModel cashier = new LSLoginInfoModel();
        cashier.setCode("E1001");
        UserSession.getInstance().setLsLoginInfoModel(cashier);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        UserSession.getInstance().clearLoginInfo();
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void ordersShowAndConfirmingWithoutAChoiceIsRefused() throws Exception {
        String path = URI.create(PosServiceUrls.VIOLATION_ORDER_URL).getPath();
        server.put(path, "{\"orderList\":[{\"uid\":\"U1\",\"bdealCode\":\"B100001\",\"dealCode\":\"D100001\","
                + "\"createTime\":\"1700000000\",\"skuList\":[{\"itemName\":\"Wash\",\"itemNum\":\"2\",\"itemSoldPrice\":\"1500\"}]},"
                + "{\"uid\":\"U1\",\"bdealCode\":\"B100002\",\"dealCode\":\"D100002\",\"createTime\":\"1700000100\"}]}");
        Intent started = new Intent(RuntimeEnvironment.getApplication(), ServiceSalesViolationOrderActivity.class)
                .putExtra("opType", 2).putExtra("groupType", 1);
        ServiceSalesViolationOrderActivity screen =
                Robolectric.buildActivity(ServiceSalesViolationOrderActivity.class, started).setup().get();

        RecyclerView list = screen.findViewById(R.id.rv_content);
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.getChildAt(0);
        assertNotNull(row);
        assertEquals("订单号：D100001", ((TextView) row.findViewById(R.id.tv_deal_code)).getText().toString());
        assertEquals("订单号：D100002", ((TextView) list.getChildAt(1).findViewById(R.id.tv_deal_code)).getText().toString());
        StandInServer.Recorded query = server.takeRequest(path, 0);
        assertEquals("1", query.param("packageType"));
        assertEquals("2", query.param("opType"));
        assertEquals("S01", query.param("storeId"));
        assertEquals("E1001", query.param("cashiercode"));
        assertEquals("6", query.param("dealSource"));

        screen.findViewById(R.id.tv_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择销售单号", ShadowToast.getTextOfLatestToast());
    }
}
