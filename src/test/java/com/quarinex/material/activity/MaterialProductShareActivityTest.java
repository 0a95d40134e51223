package com.quarinex.material.activity;

import static com.quarinex.material.activity.MaterialCategoryActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The product share screen (route product_material_share): it shows the store product the server
 * gives and the text of the product's first selling material; without its store, sku and goods code
 * it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialProductShareActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static MaterialProductShareActivity open(Bundle bundle) {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("product_material_share").with(bundle).navigation(launcher);
        return Robolectric.buildActivity(MaterialProductShareActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theProductAndItsMaterialsTextAreShown() throws Exception {
        StandInServer server = StandInServer.start();
        server.put("/material/productDetail", "{\"result\":{\"skutitle\":\"羊毛衫\",\"price\":\"19900\"}}");
        server.put("/material/skuMaterials", "{\"materials\":[{\"product_id\":\"m8\",\"content_type\":20001,"
                + "\"content\":\"{\\\"title\\\":\\\"上新\\\",\\\"desc\\\":\\\"三件八折\\\",\\\"images\\\":[]}\"}]}");
        Bundle bundle = new Bundle();
        bundle.putString("storeCode", "S01");
        bundle.putString("skuId", "11");
        bundle.putString("goodsCode", "690123");
        MaterialProductShareActivity share = open(bundle);
        idleUntil(() -> "三件八折".equals(share.mEditText.getText().toString()));

        assertEquals("羊毛衫", share.mProductNameTextView.getText().toString());
        assertEquals("￥199.00", share.mPriceTextView.getText().toString());
        assertEquals("三件八折", share.mEditText.getText().toString());
        assertEquals("690123", server.takeRequest("/material/skuMaterials", 1000).param("goods_barcode"));
    }

    @Test
    public void withoutItsCodesTheScreenCloses() {
        MaterialProductShareActivity share = open(new Bundle());
        assertTrue(ShadowToast.showedToast("数据不全"));
        assertTrue(share.isFinishing());
    }
}
