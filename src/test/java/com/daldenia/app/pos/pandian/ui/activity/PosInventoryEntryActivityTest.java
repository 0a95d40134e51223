package com.daldenia.app.pos.pandian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;
import com.daldenia.app.pos.pandian.ui.dialog.PosInventoryEntryStorageDialog;
import com.daldenia.app.pos.pandian.ui.dialog.PosInventoryInputNumDialog;
import com.quarinex.pandian.R;
import com.quarinex.router.Router;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.inventory.urls.InventoryUrls;
import app.login.UserSession;
import app.network2.RetrofitManager;
import app.pos.inventory.InventoryCache;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * A new count table of an open plan (route "pos_inventory_entry"): two goods found by their bar codes in the server
 * stand-in, counted 3 and 2 (the second counted again with 4 more), are submitted as the table's lines with the
 * amounts the app adds up; on a phone both rows show in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class PosInventoryEntryActivityTest {

    private StandInServer server;
    /** Screens that stay on the event bus until destroyed. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel counter = new LSLoginInfoModel();
        counter.setCode("E1001");
        counter.setName("Li");
        counter.setPlatformNum("P01");
        UserSession.getInstance().setLsLoginInfoModel(counter);
    }

    @After
    public void tearDown() {
        screens.forEach(ActivityController::destroy);
        ConfigStore.remove(StandInServer.SETTING);
        UserSession.getInstance().clearLoginInfo();
        RetrofitManager.setRetrofit(null);
        InventoryCache.getInstance().setPlanResultBean(null);
        InventoryCache.getInstance().setListCar(null);
    }

    private static String path(String url) {
        return URI.create(url).getPath();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void scanAndCount(PosInventoryEntryActivity screen, String goodsJson, String barCode, String count)
            throws InterruptedException {
        server.put(path(InventoryUrls.goodInfoUrl), "{\"result\":[" + goodsJson + "]}");
        int before = server.requests().size();
        screen.contentEditText.setText(barCode);
        screen.searchButton.performClick();
        waitFor(() -> server.requests().size() > before && screen.selectedGoods != null);
        assertNotNull(screen.selectedGoods);
        ((EditText) screen.numberEditText).setText(count);
        screen.ensureButton.performClick();
    }

    private PosInventoryEntryActivity openPlan() throws InterruptedException {
        return openPlan("0");
    }

    /** A plan of the type given (type "2": a count by location) opened for a new count table. */
    private PosInventoryEntryActivity openPlan(String type) throws InterruptedException {
        server.put(path(InventoryUrls.inventoryBillNumberUrl), "{\"result\":\"PDD-9\"}");
        PosInventoryPlanInfoResponse.ResultBean plan = new PosInventoryPlanInfoResponse.ResultBean();
        plan.setPlanBillNum("PD-2026-01");
        plan.setDeptCode("S01");
        plan.setDeptName("Store one");
        plan.setCountState("0");
        plan.setCountType("0");
        plan.setIsPlate("1");
        plan.setType(type);
        plan.setUseShelf("0");
        InventoryCache.getInstance().setPlanResultBean(plan);

        Intent started = new Intent(RuntimeEnvironment.getApplication(), PosInventoryEntryActivity.class)
                .putExtra("planResultBean", plan).putExtra("isOpen", true).putExtra("countState", true);
        PosInventoryEntryActivity screen = open(PosInventoryEntryActivity.class, started);
        waitFor(() -> screen.planResult.getBeginTime() != null);
        return screen;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void countsOfTwoGoodsArePostedAsTheTablesLines() throws Exception {
        PosInventoryEntryActivity screen = openPlan();

        String milk = "{\"goodsCode\":\"G1\",\"goodsName\":\"Milk\",\"barCode\":\"690001\",\"baseUnit\":\"box\","
                + "\"batchGoodsIs\":\"0\",\"stockAmount\":\"10\"}";
        String tea = "{\"goodsCode\":\"G2\",\"goodsName\":\"Tea\",\"barCode\":\"690002\",\"baseUnit\":\"bag\","
                + "\"batchGoodsIs\":\"0\",\"stockAmount\":\"5\"}";
        scanAndCount(screen, milk, "690001", "3");
        scanAndCount(screen, tea, "690002", "2");
        scanAndCount(screen, tea, "690002", "4");
        assertEquals(2, screen.adapter.getData().size());
        // On a phone both counted rows show in the list, each with its delete.
        View shown = screen.getWindow().getDecorView();
        shown.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 720, 1280);
        RecyclerView rows = screen.recyclerView.getRecyclerView();
        assertEquals(2, rows.getChildCount());
        assertEquals("删除", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_reduce)).getText().toString());

        server.put(path(InventoryUrls.saveCountTableUrl), "{}");
        screen.findViewById(screen.getResources().getIdentifier("tv_submit", "id", screen.getPackageName())).performClick();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals(path(InventoryUrls.saveCountTableUrl))));

        StandInServer.Recorded posted = server.takeRequest(path(InventoryUrls.saveCountTableUrl), 0);
        JSONObject form = JSON.parseObject(posted.body);
        assertEquals("PD-2026-01", form.getString("planBillnum"));
        assertEquals("PDD-9", form.getString("billNumber"));
        assertEquals("E1001", form.getString("countMancode"));
        JSONArray lines = form.getJSONArray("countTableDetail");
        assertEquals(2, lines.size());
        assertTrue(posted.body, lines.getJSONObject(0).getString("goodsCode").equals("G2")
                && lines.getJSONObject(0).getString("amount").equals("6"));
        assertTrue(posted.body, lines.getJSONObject(1).getString("goodsCode").equals("G1")
                && lines.getJSONObject(1).getString("amount").equals("3"));
    }

    /** In a count by location, the location set shows in the storage dialog on the line that changes it. */
    @Test
    public void theLocationSetIsChangedFromItsLine() throws Exception {
        PosInventoryEntryActivity screen = openPlan("2");
        screen.saveLocation("A1", "Shelf A");
        screen.findViewById(R.id.ll_cw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = screen.getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof PosInventoryEntryStorageDialog).findFirst().get().getView();
        dialog.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        View line = dialog.findViewById(R.id.ll_select_location);
        TextView location = dialog.findViewById(R.id.tv_storage);
        assertTrue(location.getText().toString(), location.getText().toString().matches("(Shelf A  A1|A1  Shelf A)"));
        assertTrue(location.getParent() == line && line.getMeasuredHeight() > 0);
        line.performClick();
        Intent locations = shadowOf(screen).getNextStartedActivity();
        assertEquals(PosSelectLocationActivity.class.getName(), locations.getComponent().getClassName());
        assertTrue(locations.getStringExtra("preSelect"), locations.getStringExtra("preSelect").matches("(Shelf A:A1|A1:Shelf A)"));
    }

    /** A counted row opens its goods' detail; the title's search opens the entry search with the entry's flags. */
    @Test
    public void aRowOpensItsGoodsDetailAndTheSearchOpensWithTheCountsRows() throws Exception {
        PosInventoryEntryActivity screen = openPlan();
        scanAndCount(screen, "{\"goodsCode\":\"G1\",\"goodsName\":\"Milk\",\"barCode\":\"690001\",\"baseUnit\":\"box\","
                + "\"batchGoodsIs\":\"0\",\"stockAmount\":\"10\"}", "690001", "3");
        laidOut(screen.recyclerView.getRecyclerView()).getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(PosCommonProductActivity.class.getName(), detail.getComponent().getClassName());
        assertFalse(detail.getBooleanExtra("countState", true));
        PosCommonProductActivity common = Robolectric.buildActivity(PosCommonProductActivity.class, detail).setup().get();
        assertEquals("Milk", ((TextView) common.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3", ((TextView) common.findViewById(R.id.et_num)).getText().toString());

        screen.saveListCache();
        screen.titleBar.actionView.getChildAt(screen.titleBar.actionView.getChildCount() - 1).performClick();
        PandianInventoryEntrySearchActivity search = open(PandianInventoryEntrySearchActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent);
        assertTrue(search.countState);
        waitFor(() -> laidOut(search.resultList.getRecyclerView()).getChildCount() == 1);
        assertEquals("Milk", ((TextView) search.resultList.getRecyclerView().getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** A batch line deleted from a goods' detail no longer counts in the detail's total. */
    @Test
    public void aDeletedBatchLineNoLongerCountsInTheDetailsTotal() {
        PosBaseInventoryBeans yogurt = row("Yogurt", "1", true);
        PosProductDetailBean other = JSON.parseObject(JSON.toJSONString(yogurt.getPosProductDetailBeans().get(0)), PosProductDetailBean.class);
        other.setBatchNum("B2");
        other.setAmount("3");
        yogurt.getPosProductDetailBeans().add(other);
        PosCommodityDetailActivity detail = open(PosCommodityDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PosCommodityDetailActivity.class).putExtra("resultBean", yogurt));
        assertEquals("5", detail.tvNum.getText().toString());
        laidOut(detail.mBBSRecyclerView.getRecyclerView()).getChildAt(1).findViewById(R.id.iv_reduce).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((BaseConfirmDialog) detail.getSupportFragmentManager().getFragments().get(0)).getDialog()
                .findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", detail.tvNum.getText().toString());
    }

    private static PosBaseInventoryBeans row(String name, String spuFlag, boolean batches) {
        PosProductDetailBean goods = new PosProductDetailBean();
        goods.setGoodsName(name);
        goods.setSpuFlag(spuFlag);
        goods.setAmount("2");
        PosBaseInventoryBeans row = new PosBaseInventoryBeans();
        if (batches) {
            goods.setBatchGoodsIs("1");
            goods.setBatchNum("B1");
            row.setPosProductDetailBeans(new ArrayList<>(List.of(goods)));
        } else {
            row.setPosProductDetailBean(goods);
        }
        return row;
    }

    /**
     * In the entry search each row opens the screen its goods call for: plain, specification, batches; a batch's line
     * asks for its count.
     */
    @Test
    public void eachSearchRowOpensTheDetailOfItsGoods() throws Exception {
        InventoryCache.getInstance().setListCar(new ArrayList<>(List.of(row("Milk", "1", false), row("Shirt", "3", false),
                row("Yogurt", "1", true))));
        Activity entry = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pos_inventory_entry_search").withBoolean("countState", true).withBoolean("isCw", true)
                .navigation(entry);
        PandianInventoryEntrySearchActivity search = open(PandianInventoryEntrySearchActivity.class,
                shadowOf(entry).getNextStartedActivity());
        RecyclerView rows = search.resultList.getRecyclerView();
        waitFor(() -> laidOut(rows).getChildCount() == 3);
        // A batch's count is edited from its line, which shows the count.
        View batch = rows.getChildAt(2).findViewById(R.id.ll_child_pdb);
        TextView counted = rows.getChildAt(2).findViewById(R.id.tv_amount);
        assertTrue(counted.getParent() == batch && batch.getHeight() > 0 && "2".equals(counted.getText().toString()));
        batch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.getSupportFragmentManager().getFragments().stream().anyMatch(shown -> shown instanceof PosInventoryInputNumDialog));

        Class<?>[] opened = {PosCommonProductActivity.class, PosSelectSpecificationActivity.class, PosCommodityDetailActivity.class};
        String[] names = {"Milk", "Shirt", "Yogurt"};
        for (int i = 0; i < 3; i++) {
            laidOut(rows).getChildAt(i).performClick();
            Intent detail = shadowOf(search).getNextStartedActivity();
            assertEquals(opened[i].getName(), detail.getComponent().getClassName());
            assertTrue(detail.getBooleanExtra("isCw", false));
            assertFalse(detail.getBooleanExtra("countState", true));
            Activity shown = Robolectric.buildActivity(opened[i].asSubclass(Activity.class), detail).setup().get();
            assertEquals(names[i], ((TextView) shown.findViewById(R.id.tv_name)).getText().toString());
        }
    }
}
