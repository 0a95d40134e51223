package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosSelectMenuDialog;
import com.quarinex.pos.fragment.PosGoodsListFragment;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.router.KWRouter;
import com.quarinex.router.facade.template.IRouteRoot;
import routing.CmdValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import pos.util.PosSettingsHelper;
import standin.server.StandInServer;

/**
 * The goods sale screen ("posproductsalev4") of a store set up without member and salesman prompts:
 * the goods list has its room under the scan and search buttons, its tool bar offers the cashier's five actions (the
 * first opens the function menu), and settling an empty cart is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PosProductSaleActivityTest {

    /** The sale screen's part of the POS route table (the whole table waits on the service sale screens). */
    public static class SaleRoutes implements IRouteRoot, CmdValue {
        private final Map<String, Class> routes = new HashMap<>();

        @Override
        public void loadInto() {
            routes.put("posproductsalechild", PosGoodsListFragment.class);
        }

        @Override
        public Class kwFindValueByCmd(String cmd) {
            return routes.get(cmd);
        }
    }

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        new KWRouter.Builder()
                .setApplication(ApplicationProvider.getApplicationContext())
                .setAutoRegister(false)
                .kwAddTables(SaleRoutes.class.getName())
                .build();
        LSLoginInfoModel cashier = new LSLoginInfoModel();
        cashier.setCode("E100");
        cashier.setUserId("u100");
        UserSession.getInstance().setLsLoginInfoModel(cashier);
        PosSettingModel settings = new PosSettingModel();
        settings.setDeptCode("S01");
        settings.setDeptName("Main");
        settings.setIs_member(1);
        settings.setIs_sales(1);
        PosSettingsHelper.setPosSettingModel(settings);
    }

    @After
    public void tearDown() {
        ConfigStore.remove("pos_info" + UserSession.getInstance().getLsLoginInfoModel().getUserId());
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void settlingAnEmptyCartIsRefused() {
        PosProductSaleActivity activity = Robolectric.buildActivity(PosProductSaleActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        PosScreenCase.onPhone(activity);
        assertTrue(activity.goodsListFragment.getView().findViewById(R.id.rv_content).getHeight() > 0);
        assertEquals("扫码", ((TextView) activity.findViewById(R.id.iv_scan)).getText().toString());
        assertEquals("搜索", ((TextView) activity.findViewById(R.id.search)).getText().toString());

        assertEquals("功能", activity.toolBarView.getTvOne().getText().toString());
        activity.toolBarView.getTvOne().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PosSelectMenuDialog menu = (PosSelectMenuDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(PosSelectMenuDialog.class::isInstance).findFirst().get();
        assertEquals("挂单", ((TextView) menu.getView().findViewById(R.id.tv_gd)).getText().toString());
        assertEquals("结算", activity.toolBarView.getTvFive().getText().toString());

        activity.toolBarView.getTvFive().performClick();
        assertEquals("购物车暂无数据", ShadowToast.getTextOfLatestToast());
    }
}
