package com.quarinex.material.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.material.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The use record, opened by its route as the material home's title action opens it: it lists the
 * materials the server gives; deleting one, once confirmed, posts it as status -1 and drops its row,
 * and a refused delete keeps the row and shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialRecordActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("1001");
        UserSession.getInstance().setLsLoginInfoModel(login);
        server.put("/material/materialRecords", "{\"materials\":[{\"product_id\":\"r1\",\"name\":\"店铺首页\",\"showtap\":1},"
                + "{\"product_id\":\"r2\",\"name\":\"春季海报\",\"showtap\":3}]}");
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static RecyclerView openAndDeleteFirst(MaterialRecordActivity[] opened) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("material_record_list").navigation(home);
        MaterialRecordActivity records = Robolectric.buildActivity(MaterialRecordActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        opened[0] = records;
        RecyclerView rows = records.getRecyclerView();
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 2000);
        assertEquals("店铺首页", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("海报", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_type)).getText().toString());

        View delete = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete);
        assertTrue(delete.getHeight() > 0 && delete.getBackground() != null);
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                f.getView().findViewById(R.id.tv_confirm).performClick();
            }
        }
        return rows;
    }

    @Test
    public void theRecordsAreListedAndAConfirmedDeleteDropsItsRow() throws Exception {
        MaterialRecordActivity[] records = new MaterialRecordActivity[1];
        RecyclerView rows = openAndDeleteFirst(records);

        idleUntil(() -> server.takeRequest("/material/deleteMaterial", 0) != null);
        StandInServer.Recorded delete = server.takeRequest("/material/deleteMaterial", 0);
        assertTrue(delete.param("goods_info").contains("\"productId\":\"r1\""));
        assertTrue(delete.param("goods_info").contains("\"status\":\"-1\""));
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedDeleteKeepsTheRowAndShowsTheServersMessage() throws Exception {
        server.putError("/material/deleteMaterial", "500", "素材使用中，不能删除");
        MaterialRecordActivity[] records = new MaterialRecordActivity[1];
        RecyclerView rows = openAndDeleteFirst(records);

        idleUntil(() -> ShadowToast.showedToast("素材使用中，不能删除"));
        assertTrue(ShadowToast.showedToast("素材使用中，不能删除"));
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
