package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.home.tools.B2BCommonCaptureActivity;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosSearchDialog;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.event.EventBusHelper;
import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ApiPaths;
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

    /**
     * The sale screen's part of the POS route table (the whole table waits on the service sale screens), and the
     * scanner that its dialogs open.
     */
    public static class SaleRoutes implements IRouteRoot, CmdValue {
        private final Map<String, Class> routes = new HashMap<>();

        @Override
        public void loadInto() {
            routes.put("posproductsalechild", PosGoodsListFragment.class);
            routes.put("commonscan", B2BCommonCaptureActivity.class);
        }

        @Override
        public Class kwFindValueByCmd(String cmd) {
            return routes.get(cmd);
        }
    }

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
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
        ConfigStore.remove("yjfzp");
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

    /** The gift dialog's scan opens the scanner; the code scanned there closes the dialog behind it. */
    @Test
    public void aCodeScannedForTheGiftDialogClosesIt() {
        ConfigStore.putBoolean("yjfzp", true);
        ActivityController<PosProductSaleActivity> sale = Robolectric.buildActivity(PosProductSaleActivity.class, new Intent()).setup();
        sale.get().toolBarView.getTvThree().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PosSearchDialog gift = (PosSearchDialog) sale.get().getSupportFragmentManager().getFragments().stream()
                .filter(PosSearchDialog.class::isInstance).findFirst().get();
        gift.getView().findViewById(R.id.iv_scan).performClick();
        assertEquals("zpQuery", shadowOf(sale.get()).getNextStartedActivity().getStringExtra("callbackName"));

        sale.pause().saveInstanceState(new Bundle()).stop();
        EventBusHelper.post(new LSScanToH5Event(0, "G1", "zpQuery"));
        sale.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gift.isAdded());
        sale.pause().stop().destroy();
    }

    /** A cart line's tag icon shows and opens its promotion tags in a popup that leaves 结算 free to tap. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aLinesPromotionTagsShowBesideTheSettleButton() throws Exception {
        server.put(PosScreenCase.path(ApiPaths.SYS_PARAMS), "{\"result\":{}}")
                .put(PosScreenCase.path(ApiPaths.SYSTEM_PARAMS), "{\"result\":[]}")
                .put(PosScreenCase.path(ApiPaths.EMPLOYEE_POS_OPERATION), "{\"result\":[]}")
                .put(PosScreenCase.path(ApiPaths.PAY_TYPE_LIST), "{\"result\":[]}")
                .put(PosScreenCase.path(ApiPaths.PAY_KEY), "{\"result\":\"K01\"}")
                .put(PosScreenCase.path(ApiPaths.REGISTER_DEVICE), "{\"result\":{\"macCode\":\"POS-1\",\"companyCode\":\"C01\"}}")
                .put(PosScreenCase.path(ApiPaths.QUERY_CART), "{\"Source\":0,\"SkuList\":["
                        + "{\"GoodsCode\":\"G1\",\"GoodsName\":\"Tea\",\"SaleAmount\":1,\"PromotionFlag\":[\"满100减10\"]},"
                        + "{\"GoodsCode\":\"G2\",\"GoodsName\":\"Milk\",\"SaleAmount\":1}]}");
        PosProductSaleActivity activity = Robolectric.buildActivity(PosProductSaleActivity.class, new Intent()).setup().get();
        // The stored cart is brought in through the sale's own question.
        BaseConfirmDialog bringIn = PosScreenCase.waitFor(() -> (BaseConfirmDialog) activity.goodsListFragment.getFragmentManager()
                .getFragments().stream().filter(BaseConfirmDialog.class::isInstance).findFirst().orElse(null));
        bringIn.getView().findViewById(R.id.tv_confirm).performClick();
        RecyclerView lines = activity.goodsListFragment.getView().findViewById(R.id.rv_content);
        PosScreenCase.waitFor(() -> lines.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("删除", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_del)).getText().toString());
        View tags = lines.getChildAt(0).findViewById(R.id.iv_is_cx);
        assertTrue(tags.getHeight() > 0 && PosScreenCase.shows(tags));
        tags.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("满100减10", ((TextView) ((ViewGroup) popup.getContentView().findViewById(R.id.fl)).getChildAt(0)).getText().toString());
        View shown = popup.getContentView().getRootView();
        int[] at = new int[2];
        shown.getLocationOnScreen(at);
        TextView settle = activity.toolBarView.getTvFive();
        int[] settleAt = new int[2];
        settle.getLocationOnScreen(settleAt);
        assertEquals("结算", settle.getText().toString());
        assertFalse(Rect.intersects(new Rect(at[0], at[1], at[0] + shown.getWidth(), at[1] + shown.getHeight()),
                new Rect(settleAt[0], settleAt[1], settleAt[0] + settle.getWidth(), settleAt[1] + settle.getHeight())));
    }
}
