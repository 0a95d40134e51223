package com.quarinex.material.activity;

import static com.quarinex.material.activity.MaterialCategoryActivityTest.onPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.material.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.common.PrefsHelper;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The store's product list, opened by its route in choose mode as the material preview opens it:
 * it lists the products the server gives for the chosen store, and picking one closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialProductListActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        PrefsHelper.putString3("storeCode", "S01");
    }

    @After
    public void tearDown() {
        PrefsHelper.remove("storeCode");
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theStoresProductsAreListedAndPickingOneClosesTheList() throws Exception {
        StandInServer server = StandInServer.start().put("/material/productList",
                "{\"result\":{\"list\":[{\"skuId\":11,\"skuName\":\"羊毛衫\",\"skuReferPrice\":\"19900\"}]}}");
        Activity preview = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_choose_product", true);
        Router.getInstance().build("product_store_list").with(bundle).navigation(preview);
        MaterialProductListActivity list = Robolectric.buildActivity(MaterialProductListActivity.class,
                shadowOf(preview).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.getRecyclerView();
        long end = System.currentTimeMillis() + 10000;
        while (rows.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // On a phone the store and the search entry show their words above the list, which has the room left.
        TextView searchEntry = list.findViewById(R.id.tv_product_search);
        assertEquals("搜索商品", searchEntry.getText().toString());
        assertTrue(onPhone(list, searchEntry).height() > 0 && onPhone(list, list.deptNameView).height() > 0);
        assertTrue(onPhone(list, rows).height() > 640);

        assertEquals("S01", server.takeRequest("/material/productList", 1000).param("storeCode"));
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        assertEquals("羊毛衫", ((TextView) row.itemView.findViewById(R.id.pro_name)).getText().toString());
        assertEquals("￥199.00", ((TextView) row.itemView.findViewById(R.id.pro_price)).getText().toString());

        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
    }
}
