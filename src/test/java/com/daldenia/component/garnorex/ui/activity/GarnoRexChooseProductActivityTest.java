package com.daldenia.component.garnorex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.garnorex.api.GarnoRexApi;
import com.daldenia.component.garnorex.model.TabModel;
import com.daldenia.component.garnorex.ui.fragment.GarnoRexPTProductFragment;
import com.quarinex.decoration.editer.model.ProductInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The goods picker (route "commoditypool", opened through GarnoRexApi): its platform-goods tab lists the goods the
 * server holds, a tap picks one up to the most allowed, and "确定" hands the picked goods back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class GarnoRexChooseProductActivityTest {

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

    @Test
    public void thePickedPlatformGoodsComeBackToTheCaller() throws Exception {
        server.put("/productpool/ptProductList", "{\"rows\":["
                + "{\"skuId\":\"S1\",\"skuName\":\"Milk\",\"retailPrice\":\"1200\",\"commission\":\"150\"},"
                + "{\"skuId\":\"S2\",\"skuName\":\"Tea\",\"retailPrice\":\"800\"}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<List<Object>> answers = new ArrayList<>();
        GarnoRexApi.Callback callback = answers::add;
        ArrayList<TabModel> tabs = new ArrayList<>(Collections.singletonList(
                new TabModel.Builder().setTabConfig(GarnoRexApi.TabConfig.TAB_PT).build()));
        new GarnoRexApi.Builder().setTabs(tabs).setMax(1).build().open(host, callback);

        Intent opened = shadowOf(host).getNextStartedActivity();
        GarnoRexChooseProductActivity picker = Robolectric.buildActivity(GarnoRexChooseProductActivity.class, opened)
                .setup().get();
        RecyclerView list = ((GarnoRexPTProductFragment) picker.fragments.get(0)).recyclerView.getRecyclerView();
        for (int i = 0; i < 400 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("已选(0)", picker.selectCountView.getText().toString());
        assertTrue(!picker.commitView.isEnabled());

        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("已选(1)", picker.selectCountView.getText().toString());
        assertEquals("最多选择1个", ShadowToast.getTextOfLatestToast());

        picker.commitView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, answers.size());
        assertEquals(1, answers.get(0).size());
        assertEquals("S1", ((ProductInfo) answers.get(0).get(0)).getSkuId());
        assertEquals("Milk", ((ProductInfo) answers.get(0).get(0)).getSkuName());
    }
}
