package com.daldenia.app.pos.pandian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pandian.R;
import com.quarinex.pandian.databinding.PosInventoryHistoryLayoutBinding;
import com.quarinex.pandian.databinding.PosTaskSelectUserLayoutBinding;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import app.inventory.urls.InventoryUrls;
import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The recount task list of a plan (route "pos_history_list") and the counter choice it leads to
 * ("pos_task_select_user"): the server's tasks show, a typed counter filters them, the ticked tasks go on to the
 * counter choice, whose users show, filter by typed text and are assigned the tasks on save.
 */
@RunWith(RobolectricTestRunner.class)
public class PosInventoryHistoryActivityTest {

    private StandInServer server;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        Router.getInstance().register("com.quarinex.android.annotation.routes.KW$$KRoute$$module_pandian");
        LSLoginInfoModel counter = new LSLoginInfoModel();
        counter.setCode("E1001");
        counter.setUserId("E1001");
        counter.setMobile("13800000000");
        UserSession.getInstance().setLsLoginInfoModel(counter);
    }

    @After
    public void tearDown() {
        // The task list watches the app-wide recount refresh until it is destroyed.
        for (ActivityController<? extends Activity> screen : opened) {
            screen.pause().stop().destroy();
        }
        ConfigStore.remove(StandInServer.SETTING);
        UserSession.getInstance().clearLoginInfo();
        RetrofitManager.setRetrofit(null);
    }

    /**
     * Waits for the list to show count rows once the screen's asks for its list (it asks twice as it opens) are in
     * and answered.
     */
    private RecyclerView rows(RecyclerView list, int count, String asked) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        int settled = 0;
        while (settled < 10 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            settled = list.getAdapter().getItemCount() == count && calls(asked) >= 2 ? settled + 1 : 0;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    private int calls(String url) {
        int calls = 0;
        for (StandInServer.Recorded call : server.requests()) {
            calls += call.path.equals(URI.create(url).getPath()) ? 1 : 0;
        }
        return calls;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void typeAndEnter(TextView field, String text) {
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void tasksShowFilterAndGoToTheCounterWhoIsAssignedThem() throws Exception {
        server.put(URI.create(InventoryUrls.searchRecountPlanUrl).getPath(), "{\"result\":{\"dataList\":{\"list\":["
                + "{\"taskId\":\"T1\",\"goodsName\":\"Milk\",\"goodsCode\":\"G1\",\"taskManCode\":\"E7\",\"taskManName\":\"Li\",\"taskState\":\"1\"},"
                + "{\"taskId\":\"T2\",\"goodsName\":\"Rice\",\"goodsCode\":\"G2\",\"taskManCode\":\"E8\",\"taskManName\":\"Wang\",\"taskState\":\"2\"}]}}}");
        PosInventoryPlanInfoResponse.ResultBean plan = new PosInventoryPlanInfoResponse.ResultBean();
        plan.setPlanBillNum("PD-2026-12");
        plan.setDeptCode("S01");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pos_history_list").withSerializable("planResultBean", plan).navigation(host);
        ActivityController<PosInventoryHistoryActivity> tasks = Robolectric.buildActivity(PosInventoryHistoryActivity.class, next(host)).setup();
        opened.add(tasks);
        PosInventoryHistoryLayoutBinding binding = tasks.get().getBinding();

        RecyclerView list = rows(binding.recyclerView.getRecyclerView(), 2, InventoryUrls.searchRecountPlanUrl);
        assertEquals("Rice G2", text(list, 1, R.id.tv_goods));
        typeAndEnter(binding.search, "Wang");
        list = rows(list, 1, InventoryUrls.searchRecountPlanUrl);
        assertEquals("Rice G2", text(list, 0, R.id.tv_goods));

        // Select all ticks the task shown; assign hands it on to the counter choice.
        binding.selectAll.performClick();
        binding.assign.performClick();
        Intent choice = next(tasks.get());
        assertNotNull(choice);
        PosInventoryPlanInfoResponse.ResultBean handed = (PosInventoryPlanInfoResponse.ResultBean) choice.getSerializableExtra("planResultBean");
        assertEquals(1, handed.getListBeans().size());
        assertEquals("T2", handed.getListBeans().get(0).getTaskId());

        server.put(URI.create(InventoryUrls.spotManListUrl).getPath(), "{\"result\":["
                + "{\"code\":\"E7\",\"name\":\"Li\"},{\"code\":\"E9\",\"name\":\"Zhao\"}]}");
        ActivityController<PosTaskSelectUserActivity> users = Robolectric.buildActivity(PosTaskSelectUserActivity.class, choice).setup();
        opened.add(users);
        PosTaskSelectUserLayoutBinding userBinding = users.get().getBinding();
        RecyclerView people = rows(userBinding.bbsRecyclerView.getRecyclerView(), 2, InventoryUrls.spotManListUrl);
        typeAndEnter(userBinding.search, "Zhao");
        people = rows(people, 1, InventoryUrls.spotManListUrl);
        assertEquals("Zhao E9", text(people, 0, R.id.tv_name));
        people.getChildAt(0).performClick();
        userBinding.save.performClick();
        StandInServer.Recorded assigned = null;
        for (int i = 0; i < 100 && assigned == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            assigned = server.takeRequest(URI.create(InventoryUrls.assignRecountPlanUrl).getPath(), 100);
        }
        assertNotNull(assigned);
        assertTrue(assigned.body, assigned.body.contains("\"taskManCode\":\"E9\"") && assigned.body.contains("\"taskId\":\"T2\""));
    }
}
