package com.daldenia.component.garnorex.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.api.GarnoRexApi;
import com.daldenia.component.garnorex.model.TabModel;
import com.daldenia.component.garnorex.ui.activity.GarnoRexChooseProductActivity;
import com.daldenia.component.garnorex.ui.fragment.GarnoRexBDProductFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The picked goods dialog, opened by a tap on the picker's count: it lists the goods picked so far, and a
 * delete takes one out of the picker's choice.
 */
@RunWith(RobolectricTestRunner.class)
public class GarnoRexCurrentChooseGoodsDialogTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp().put("/productpool/productList", "{\"result\":{\"list\":["
                + "{\"skuId\":\"S1\",\"skuName\":\"Milk\"},{\"skuId\":\"S2\",\"skuName\":\"Tea\"}]}}");
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void thePickedGoodsAreListedAndADeleteUnpicksOne() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<TabModel> tabs = new ArrayList<>(Collections.singletonList(
                new TabModel.Builder().setTabConfig(GarnoRexApi.TabConfig.TAB_BD).build()));
        new GarnoRexApi.Builder().setTabs(tabs).build().open(host, list -> { });
        Intent opened = shadowOf(host).getNextStartedActivity();
        GarnoRexChooseProductActivity picker = Robolectric.buildActivity(GarnoRexChooseProductActivity.class, opened)
                .setup().get();
        RecyclerView list = ((GarnoRexBDProductFragment) picker.fragments.get(0)).recyclerView.getRecyclerView();
        for (int i = 0; i < 400 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        layout(list);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已选(2)", picker.selectCountView.getText().toString());

        picker.selectCountView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GarnoRexCurrentChooseGoodsDialog dialog = null;
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GarnoRexCurrentChooseGoodsDialog) {
                dialog = (GarnoRexCurrentChooseGoodsDialog) fragment;
            }
        }
        assertEquals("2", dialog.countText.getText().toString());
        layout(dialog.recyclerView);
        // Newest pick first.
        assertEquals("Tea", ((TextView) dialog.recyclerView.getChildAt(0).findViewById(R.id.name)).getText().toString());

        dialog.recyclerView.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", dialog.countText.getText().toString());
        assertEquals("已选(1)", picker.selectCountView.getText().toString());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
