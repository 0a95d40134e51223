package com.quarinex.material.activity;

import static com.quarinex.material.activity.MaterialCategoryActivityTest.idleUntil;
import static com.quarinex.material.activity.MaterialCategoryActivityTest.onPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The selling-material editor, opened by its route as a product's materials screen opens it to add
 * one: a new material starts from the default text; its title bar's "发布" saves it: without a title
 * that is refused, and a saved material is posted for the product and the editor closes. A material
 * opened without its product shows the product it is bound to, and stays on the server. Opened with
 * neither product nor material it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialProductEditActivityTest {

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

    private static MaterialProductEditActivity open(Bundle bundle) {
        Activity materials = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("product_material_edit").with(bundle).navigation(materials);
        MaterialProductEditActivity editor = Robolectric.buildActivity(MaterialProductEditActivity.class,
                shadowOf(materials).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** The publish action at the end of the editor's title bar, as it shows. */
    private static TextView publish(MaterialProductEditActivity editor) {
        return (TextView) ((ViewGroup) editor.mTitleBarLayout.actionView).getChildAt(0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aNewMaterialForTheProductIsSavedOnceItHasATitle() throws Exception {
        StandInServer server = StandInServer.start();
        ProductInfoModel product = new ProductInfoModel();
        product.setSkuId(11);
        product.setSkuName("羊毛衫");
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_product", product);
        MaterialProductEditActivity editor = open(bundle);
        assertEquals("精选好礼，等你来挑选", editor.mEditText.getText().toString());

        assertEquals("发布", publish(editor).getText().toString());
        // On a phone the editor's title bar lies below the app's bar, so "发布" can be tapped.
        assertTrue(onPhone(editor, publish(editor)).top >= editor.findViewById(androidx.appcompat.R.id.action_bar_container).getBottom());
        editor.mTitleEditText.setText("");
        publish(editor).performClick();
        assertTrue(ShadowToast.showedToast(editor.getString(com.quarinex.material.R.string.material_text_title_not_empty)));

        editor.mTitleEditText.setText("羊毛衫上新");
        publish(editor).performClick();
        idleUntil(() -> ShadowToast.showedToast("编辑成功"));
        assertTrue(ShadowToast.showedToast("编辑成功"));
        StandInServer.Recorded added = server.takeRequest("/material/materialAdd", 1000);
        assertTrue(added.body, added.body.contains("11"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void anExistingMaterialShowsItsProductAndIsNotRemoved() throws Exception {
        StandInServer server = StandInServer.start();
        server.put("/material/relatedProducts", "[{\"goods_sku\":\"11\"}]");
        server.put("/material/productDetail", "{\"result\":{\"skuId\":11,\"skuName\":\"羊毛衫\",\"skuReferPrice\":\"19900\"}}");
        Material material = new Material();
        material.product_id = "m8";
        material.content_type = 20001;
        material.content = "{\"title\":\"上新\",\"desc\":\"三件八折\",\"images\":[]}";
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_MATERIAL", material);
        MaterialProductEditActivity editor = open(bundle);
        idleUntil(() -> "羊毛衫".equals(editor.mGoodsView.nameView.getText().toString()));

        assertEquals("羊毛衫", editor.mGoodsView.nameView.getText().toString());
        assertEquals(View.VISIBLE, editor.mGoodsView.getVisibility());
        assertEquals("m8", server.takeRequest("/material/relatedProducts", 1000).param("product_id"));
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/material/materialApi")));
    }

    @Test
    public void withNeitherProductNorMaterialTheEditorCloses() {
        MaterialProductEditActivity editor = open(new Bundle());
        assertTrue(ShadowToast.showedToast("商品不能为空"));
        assertTrue(editor.isFinishing());
    }
}
