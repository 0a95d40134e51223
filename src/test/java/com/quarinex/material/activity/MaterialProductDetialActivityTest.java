package com.quarinex.material.activity;

import static com.quarinex.material.activity.MaterialCategoryActivityTest.idleUntil;
import static com.quarinex.material.activity.MaterialCategoryActivityTest.onPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.material.R;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.ProductInfoModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * A product's materials, opened by its route as the store's product list opens it: it asks for the
 * product's sku, lists the materials under the product, and a material's edit opens the editor with
 * the material and the product.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialProductDetialActivityTest {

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

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theProductsMaterialsAreListedAndEditOpensTheEditorWithBoth() throws Exception {
        StandInServer server = StandInServer.start();
        server.put("/material/def", "{\"materials\":[{\"product_id\":\"m8\",\"content_type\":20001,"
                + "\"content\":\"{\\\"title\\\":\\\"羊毛衫上新\\\",\\\"images\\\":[{\\\"image\\\":\\\"https://cdn.example/w.jpg\\\"}]}\"}]}");
        ProductInfoModel product = new ProductInfoModel();
        product.setSkuId(11);
        product.setSkuName("羊毛衫");
        Bundle bundle = new Bundle();
        bundle.putParcelable("listbean", product);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("product_material_list").with(bundle).navigation(list);
        MaterialProductDetialActivity screen = Robolectric.buildActivity(MaterialProductDetialActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView rows = screen.getRecyclerView();
        idleUntil(() -> rows.getAdapter().getItemCount() > 1);
        assertEquals("11", server.takeRequest("/material/def", 1000).param("goods_sku"));
        // On a phone the list has the room below the title, and the material's edit shows its word.
        assertTrue(onPhone(screen, rows).height() > 640);

        View card = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView;
        assertEquals("羊毛衫上新", ((TextView) card.findViewById(R.id.tv_material_title)).getText().toString());
        TextView edit = card.findViewById(R.id.tv_material_edit);
        assertEquals("编辑", edit.getText().toString());
        assertTrue(onPhone(screen, edit).height() > 0);
        edit.performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(MaterialProductEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("m8", ((Material) editor.getParcelableExtra("KEY_MATERIAL")).product_id);
        assertEquals(11, ((ProductInfoModel) editor.getParcelableExtra("key_product")).getSkuId());
    }
}
