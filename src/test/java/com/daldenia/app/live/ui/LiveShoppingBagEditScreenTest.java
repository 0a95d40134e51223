package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.live.ui.dialog.LiveShoppingBagPromotionEditDialog;
import com.daldenia.app.live.ui.dialog.dialog.LiveShoppingBagDisplaySettingDialog;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.component.live.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.live.mode.BusinessModeParser;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * Editing a room's shopping bag: its sort prompt shows with no refresh spinner over it; a selling point typed for a goods shows on its row and is saved with it; a save
 * the server answers with a bag state asks how the bag shows and puts the choice; the S2b2c bag (route
 * live_S2b2c_b_bag) shows the show's own goods read-only on its first tab and the other goods on the second.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShoppingBagEditScreenTest {

    private static final String SAVE = HttpUrl.get(BusinessModeParser.parse("").URL_EDIT_ROOM_GOODS_v2).encodedPath();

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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static LiveRoomGoods goods(String id, String name) {
        LiveRoomGoods goods = new LiveRoomGoods();
        goods.setObj_id(id);
        goods.setObj_name(name);
        goods.setObj_type(1);
        return goods;
    }

    private static LiveRoomGoodsNew bag() {
        LiveRoomGoodsNew bag = new LiveRoomGoodsNew();
        List<LiveRoomGoods> list = new ArrayList<>();
        list.add(goods("11", "连衣裙"));
        bag.setList(list);
        List<LiveRoomGoods> parent = new ArrayList<>();
        parent.add(goods("7", "直播专享礼盒"));
        bag.setParent_list(parent);
        return bag;
    }

    private static <T extends FragmentActivity> T open(String route, Class<T> type) {
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(route).withSerializable(LKLiveBaseShoppingBagManageFragment.KEY_GOODS, bag())
                .withString("token", "r1").withString(LKLiveBaseShoppingBagManageFragment.KEY_ACTIVITY_ID, "88")
                .withParcelable("key_finisher", new ResultReceiver(null)).navigation(workbench);
        return Robolectric.buildActivity(type, shadowOf(workbench).getNextStartedActivity()).setup().get();
    }

    private static RecyclerView rows(LKLiveBaseShoppingBagManageFragment page) {
        RecyclerView rows = page.recyclerView.getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return rows;
    }

    private static <T extends Fragment> T shown(Fragment host, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static LKLiveBaseShoppingBagManageFragment b2cPage(LKLive_B2C_shopping_bag_Manage_Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (LKLiveBaseShoppingBagManageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theSortPromptShowsWithNoRefreshSpinnerOverIt() throws Exception {
        LKLive_B2C_shopping_bag_Manage_Activity activity = open("live_b2c_b_bag", LKLive_B2C_shopping_bag_Manage_Activity.class);
        LKLiveBaseShoppingBagManageFragment page = b2cPage(activity);
        LivePhone.layOut(activity);

        View prompt = page.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", LivePhone.word(prompt.findViewById(R.id.tv_product_num)));
        // The bag's list has its refresh turned off and loads nothing itself: no spinner is left over the prompt.
        assertFalse(((SwipeRefreshLayout) page.recyclerView.refreshView).isRefreshing());
    }

    @Test
    public void aSellingPointTypedShowsOnItsRowAndIsSaved() throws Exception {
        LKLive_B2C_shopping_bag_Manage_Activity activity = open("live_b2c_b_bag", LKLive_B2C_shopping_bag_Manage_Activity.class);
        LKLiveBaseShoppingBagManageFragment page = b2cPage(activity);
        LivePhone.layOut(activity);
        View row = page.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(1).itemView;
        assertEquals("添加卖点", LivePhone.word(row.findViewById(R.id.tv_promotion_desc)));
        // A finger on the word, as the phone shows it, opens the selling point's dialog.
        LivePhone.tap(activity, row.findViewById(R.id.tv_promotion_desc));
        LiveShoppingBagPromotionEditDialog dialog = shown(page, LiveShoppingBagPromotionEditDialog.class);
        assertNotNull(dialog);
        assertEquals("取消", ((TextView) dialog.getDialog().findViewById(R.id.tv_cancel)).getText().toString());
        assertEquals("确定", ((TextView) dialog.getDialog().findViewById(R.id.tv_confirm)).getText().toString());
        ((EditText) dialog.getDialog().findViewById(R.id.et_text)).setText("买一送一");
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        row = rows(page).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("买一送一", ((TextView) row.findViewById(R.id.tv_promotion_desc)).getText().toString());

        page.confirmView.performClick();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals(SAVE)));
        JSONObject body = JSONObject.parseObject(server.requests().stream().filter(r -> r.path.equals(SAVE)).findFirst().get().body);
        assertEquals("买一送一", body.getJSONArray("list").getJSONObject(0).getJSONObject("obj_extend").getString("text"));
    }

    @Test
    public void aBagOpenedWithoutAReceiverClosesOnItsSave() throws Exception {
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("live_b2c_b_bag").withSerializable(LKLiveBaseShoppingBagManageFragment.KEY_GOODS, bag())
                .withString("token", "r1").withString(LKLiveBaseShoppingBagManageFragment.KEY_ACTIVITY_ID, "88").navigation(workbench);
        LKLive_B2C_shopping_bag_Manage_Activity activity = Robolectric.buildActivity(LKLive_B2C_shopping_bag_Manage_Activity.class,
                shadowOf(workbench).getNextStartedActivity()).setup().get();

        b2cPage(activity).confirmView.performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void aSaveAnsweredWithABagStateAsksHowTheBagShows() throws Exception {
        server.put(SAVE, "0");
        String display = HttpUrl.get(BusinessModeParser.parse("").URL_EDIT_ACTIVITY_v2).encodedPath();
        LKLive_B2C_shopping_bag_Manage_Activity activity = open("live_b2c_b_bag", LKLive_B2C_shopping_bag_Manage_Activity.class);
        LKLiveBaseShoppingBagManageFragment page = b2cPage(activity);

        page.confirmView.performClick();
        waitFor(() -> shown(page, LiveShoppingBagDisplaySettingDialog.class) != null);
        LiveShoppingBagDisplaySettingDialog dialog = shown(page, LiveShoppingBagDisplaySettingDialog.class);
        dialog.confirmView.performClick();

        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals(display)));
        JSONObject body = JSONObject.parseObject(server.requests().stream().filter(r -> r.path.equals(display)).findFirst().get().body);
        assertEquals(88, body.getIntValue("id"));
        assertEquals(1, body.getJSONObject("extend").getIntValue("bag_display"));
        waitFor(activity::isFinishing);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theS2b2cBagShowsTheShowsGoodsReadOnlyAndTheOthersApart() throws Exception {
        LKLive_B2b2c_shopping_bag_Manage_Activity activity = open("live_S2b2c_b_bag", LKLive_B2b2c_shopping_bag_Manage_Activity.class);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("本场直播商品", ((TextView) activity.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.name)).getText().toString());
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        LKLiveBaseShoppingBagManageFragment readOnly = null;
        for (Fragment fragment : pages) {
            if (fragment instanceof LKLive_B2b2c_shopping_bag_only_read_Manage_Fragment) {
                readOnly = (LKLiveBaseShoppingBagManageFragment) fragment;
            }
        }
        assertNotNull(readOnly);
        assertEquals("7", readOnly.getProductList().get(0).getObj_id());
        assertEquals(1, readOnly.getProductList().size());
        RecyclerView rows = rows(readOnly);
        View row = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.group_edit).getVisibility());

        activity.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        LKLiveBaseShoppingBagManageFragment others = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LKLive_B2b2c_shopping_bag_Manage_Fragment) {
                others = (LKLiveBaseShoppingBagManageFragment) fragment;
            }
        }
        assertNotNull(others);
        assertEquals("11", others.getProductList().get(0).getObj_id());
    }
}
