package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.component.live.R;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.live.mode.BusinessModeParser;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The B2C room's shopping bag (route live_b2c_b_bag): it lists the room's goods, a goods deleted after
 * its confirmation leaves the list, and saving posts the goods that are left.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShoppingBagScreenTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static LiveRoomGoods goods(String id, String name) {
        LiveRoomGoods goods = new LiveRoomGoods();
        goods.setObj_id(id);
        goods.setObj_name(name);
        goods.setObj_type(1);
        goods.setObj_price(1990);
        return goods;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheGoodsAndSavesThoseLeftAfterADelete() throws Exception {
        String save = HttpUrl.get(BusinessModeParser.parse("").URL_EDIT_ROOM_GOODS_v2).encodedPath();
        LiveRoomGoodsNew bag = new LiveRoomGoodsNew();
        List<LiveRoomGoods> list = new ArrayList<>();
        list.add(goods("11", "连衣裙"));
        list.add(goods("12", "衬衫"));
        bag.setList(list);
        List<Integer> saved = new ArrayList<>();
        ResultReceiver finisher = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                saved.add(resultCode);
            }
        };

        Activity assistant = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("live_b2c_b_bag").withSerializable(LKLiveBaseShoppingBagManageFragment.KEY_GOODS, bag)
                .withString("token", "r1").withString(LKLiveBaseShoppingBagManageFragment.KEY_ACTIVITY_ID, "88")
                .withParcelable("key_finisher", finisher).navigation(assistant);
        LKLive_B2C_shopping_bag_Manage_Activity activity = Robolectric.buildActivity(LKLive_B2C_shopping_bag_Manage_Activity.class,
                shadowOf(assistant).getNextStartedActivity()).setup().get();
        idle();
        LKLiveBaseShoppingBagManageFragment page = (LKLiveBaseShoppingBagManageFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        RecyclerView rows = page.recyclerView.getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        // The sort prompt above the two goods.
        assertEquals(3, rows.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(1);
        assertNotNull(first);
        assertEquals("连衣裙", ((TextView) first.itemView.findViewById(R.id.tv_product_desc)).getText().toString());

        first.itemView.findViewById(R.id.iv_delete).performClick();
        idle();
        BaseConfirmDialog confirm = null;
        for (Fragment shown : page.getChildFragmentManager().getFragments()) {
            if (shown instanceof BaseConfirmDialog) {
                confirm = (BaseConfirmDialog) shown;
            }
        }
        assertNotNull(confirm);
        confirm.getDialog().findViewById(com.quarinex.common.R.id.tv_confirm).performClick();
        idle();
        assertEquals(1, page.getProductList().size());

        page.confirmView.performClick();
        StandInServer.Recorded posted = null;
        long end = System.currentTimeMillis() + 10000;
        while ((posted == null || saved.isEmpty()) && System.currentTimeMillis() < end) {
            idle();
            if (posted == null) {
                posted = server.takeRequest(save, 20);
            }
        }
        assertNotNull(posted);
        JSONObject body = JSONObject.parseObject(posted.body);
        assertEquals("r1", body.getString("token"));
        assertEquals(1, body.getJSONArray("list").size());
        assertEquals("12", body.getJSONArray("list").getJSONObject(0).getString("obj_id"));
        assertFalse(posted.body.contains("\"11\""));
        assertTrue(activity.isFinishing());
        assertEquals(Integer.valueOf(1), saved.get(0));
    }
}
