package com.daldenia.app.pda.check.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.pda.databinding.PdaCheckRefundAddBillItemLayoutBinding;
import com.daldenia.app.pda.model.PdaBill;
import com.daldenia.component.ui.view.EmptyLayout;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.gson.Gson;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.login.UserSession;
import app.network2.RetrofitManager;
import app.pda.api.PdaUrls;
import app.pda.permission.PdaPermissionState;
import config.ConfigStore;
import okhttp3.HttpUrl;
import pdacheck.PdaCheckUrls;
import permission.PermissionManager;
import standin.server.StandInServer;

/**
 * The to-store check bill (route "checkstoreaddbill") and the refund bill ("pdacheckrefundaddbill") opened on a
 * bill of the server: a code scanned into the bill's scan field reaches the bill (the refund adds one to the line
 * it names; the check looks the code up, adds its goods and counts them in the total). The refund bill's head
 * (supplier, department) reads against its background; a line without a price shows 0 to whom may see prices. A
 * new check bill (新增单据), before any good, shows its goods list's empty state, not a loading layer.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaCheckToStoreAddBillActivityTest {

    private static final String BILL = "{\"result\":{\"billNumber\":\"B001\",\"billState\":0,\"supplierName\":\"青禾供应\","
            + "\"supplierCode\":\"S1\",\"deptName\":\"一号店\",\"deptCode\":\"D01\",\"newDetailList\":[{\"goodsName\":\"有机大米\","
            + "\"goodsCode\":\"G1\",\"goodsType\":0,\"barCode\":\"6901234567892\",\"amount\":1}]}}";

    private StandInServer server;
    private ActivityController<? extends Activity> opened;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        server.put(HttpUrl.get(PdaCheckUrls.billDetailUrl).encodedPath(), BILL);
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setPlatformNum("P1");
        login.setMobile("13800000000");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        PermissionManager.get().release();
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static PdaBill bill() {
        return new Gson().fromJson("{\"billNumber\":\"B001\",\"billState\":0}", PdaBill.class);
    }

    private static void waitFor(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aNewBillShowsItsEmptyGoodsListNotLoading() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PdaCheckToStoreAddBillActivity.Companion.launch(home, 1, null);
        ActivityController<PdaCheckToStoreAddBillActivity> screen = Robolectric.buildActivity(PdaCheckToStoreAddBillActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup();
        opened = screen;
        EmptyLayout empty = screen.get().getBinding().bbsRecyclerView.getEmptyLayout();
        waitFor(() -> empty.getErrorType() == EmptyLayout.NODATA);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EmptyLayout.NODATA, empty.getErrorType());
        assertEquals("暂无搜索结果哦～", empty.getText());
    }

    @Test
    public void aCodeScannedOnTheCheckBillIsLookedUpAndCounted() throws Exception {
        ActivityController<PdaCheckToStoreAddBillActivity> screen = openBill();

        String lookup = HttpUrl.get(PdaUrls.goodInfoListUrl).encodedPath();
        server.put(lookup, "{\"result\":{\"data\":[{\"goodsName\":\"燕麦\","
                + "\"goodsCode\":\"G2\",\"barCode\":\"6909999000011\",\"flag\":0}]}}");
        screen.get().getBinding().etScan.setText("6909999000011");
        screen.get().getBinding().etScan.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> server.requests().stream().anyMatch(call -> call.path.equals(lookup)));
        StandInServer.Recorded query = server.takeRequest(lookup, 0);
        assertNotNull(query);
        assertTrue(query.query + query.body, (query.query + query.body).contains("6909999000011"));
        waitFor(() -> screen.get().getBinding().tvTotal.getText().toString().startsWith("共2件"));
        assertEquals("共2件", screen.get().getBinding().tvTotal.getText().toString().split(" ")[0]);
    }

    @Test
    public void aListedCodeScannedOnTheRefundAddsOne() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pdacheckrefundaddbill").withParcelable("key_bill", bill()).navigation(home);
        ActivityController<PdaCheckRefundAddBillActivity> screen = Robolectric.buildActivity(PdaCheckRefundAddBillActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        opened = screen;
        waitFor(() -> screen.get().getBinding().tvSupplier.getText().length() > 0);
        // The bill's head, whose rows choose the supplier and the department, reads against its background.
        TextView supplier = screen.get().getBinding().tvSupplier;
        Drawable head = ((View) supplier.getParent()).getBackground();
        int back = head instanceof ColorDrawable ? ((ColorDrawable) head).getColor() : ((MaterialShapeDrawable) head).getFillColor().getDefaultColor();
        assertTrue(ColorUtils.calculateContrast(supplier.getCurrentTextColor(), back) >= 3);

        screen.get().getBinding().etScan.setText("6901234567892");
        screen.get().getBinding().etScan.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2.0, screen.get().getBinding().getPageViewModel().getBill().getValue().getNewDetailList().get(0).getAmount(), 0.0);
    }

    @Test
    public void aRefundLineWithoutAPriceShowsZeroToWhoMaySeePrices() throws Exception {
        server.put(HttpUrl.get(PdaCheckUrls.billDetailUrl).encodedPath(), BILL.replace("\"amount\":1", "\"amount\":1,\"purchPrice\":\"\""));
        PdaPermissionState shown = new PdaPermissionState();
        shown.setMonkeyLook(true);
        PermissionManager.get().permissionParamsValue(shown);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pdacheckrefundaddbill").withParcelable("key_bill", bill()).navigation(home);
        ActivityController<PdaCheckRefundAddBillActivity> screen = Robolectric.buildActivity(PdaCheckRefundAddBillActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        opened = screen;
        RecyclerView rows = screen.get().getBinding().recyclerContainer.getRecyclerView();
        View window = screen.get().getWindow().getDecorView();
        waitFor(() -> {
            window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 720, 1280);
            return rows.getChildCount() > 0 && DataBindingUtil.getBinding(rows.getChildAt(0)) instanceof PdaCheckRefundAddBillItemLayoutBinding;
        });

        PdaCheckRefundAddBillItemLayoutBinding row = DataBindingUtil.getBinding(rows.getChildAt(0));
        assertEquals("¥ 0.0000", row.tvPurchPrice.getText().toString());
    }

    @Test
    public void aBillWithAFractionalAmountIsSubmitted() throws Exception {
        server.put(HttpUrl.get(PdaCheckUrls.billDetailUrl).encodedPath(), BILL.replace("\"amount\":1", "\"amount\":0.4"));
        ActivityController<PdaCheckToStoreAddBillActivity> screen = openBill();

        String operate = HttpUrl.get(PdaCheckUrls.billOperateUrl).encodedPath();
        screen.get().getBinding().tvSave.performClick();
        waitFor(() -> server.requests().stream().anyMatch(call -> call.path.equals(operate)));
        assertNotNull(server.takeRequest(operate, 0));
    }

    /** Opens the check bill from its home and waits until its head is loaded. */
    private ActivityController<PdaCheckToStoreAddBillActivity> openBill() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PdaCheckToStoreAddBillActivity.Companion.launch(home, 1, bill());
        ActivityController<PdaCheckToStoreAddBillActivity> screen = Robolectric.buildActivity(PdaCheckToStoreAddBillActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup();
        opened = screen;
        waitFor(() -> screen.get().getBinding().tvSupplier.getText().length() > 0);
        return screen;
    }
}
