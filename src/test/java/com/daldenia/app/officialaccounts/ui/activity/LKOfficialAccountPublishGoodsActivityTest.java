package com.daldenia.app.officialaccounts.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.component.officialaccounts.R;
import com.quarinex.decoration.editer.model.ProductInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The goods post (route publishproduct, in the app whose posts carry goods): the product chosen in the goods picker
 * is posted with the text, its picture becoming the post's; a post without a product is refused with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class LKOfficialAccountPublishGoodsActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        ConfigStore.putString("build_appCode", "appthb");
        LKOfficialAccountPublishImageTextActivityTest.acceptUploads(server);
    }

    @After
    public void tearDown() {
        ConfigStore.remove("build_appCode");
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private LKOfficialAccountPublishGoodsActivity open() {
        Application app = ApplicationProvider.getApplicationContext();
        return Robolectric.buildActivity(LKOfficialAccountPublishGoodsActivity.class,
                new Intent(app, LKOfficialAccountPublishGoodsActivity.class).putExtra("_mp_account_id", "7")).setup().get();
    }

    @Test
    public void postsTheProductChosen() throws Exception {
        LKOfficialAccountPublishGoodsActivity activity = open();
        activity.findViewById(R.id.ll_goods_title).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        ProductInfo product = new ProductInfo();
        product.setSkuId("1001");
        product.setSkuName("纯棉T恤");
        product.setSkuReferPrice("1990");
        product.setSkuPicUrl("https://img.example/shirt.png");
        ArrayList<Object> chosen = new ArrayList<>();
        chosen.add(product);
        Bundle result = new Bundle();
        result.putSerializable("key_list", chosen);
        ((ResultReceiver) picker.getParcelableExtra("key_finisher")).send(0, result);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_desc)).setText("夏季新款");
        activity.findViewById(R.id.tv_create).performClick();

        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.endsWith("v1/app/mp/topic/create")));
        JSONObject topic = JSON.parseObject(server.requests().stream()
                .filter(r -> r.path.endsWith("v1/app/mp/topic/create")).findFirst().get().body);
        assertEquals("夏季新款", topic.getString("profile"));
        JSONObject posted = topic.getJSONArray("products").getJSONObject(0);
        assertEquals(1001L, posted.getLongValue("skuid"));
        assertEquals("纯棉T恤", posted.getString("name"));
        assertEquals(1990L, posted.getLongValue("price"));
        assertEquals("https://img.example/shirt.png", topic.getJSONArray("cover_img").getJSONObject(0).getString("url"));
    }

    @Test
    public void refusesAPostWithoutAProduct() throws Exception {
        LKOfficialAccountPublishGoodsActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_desc)).setText("夏季新款");
        activity.findViewById(R.id.tv_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("v1/app/mp/topic/create")));
    }

    @Test
    public void aPostOpenedForEditingShowsItsProductsPrice() throws Exception {
        server.put("/topicbox/v1/app/mp/topic/info", "{\"link_type\":0,\"products\":[{\"skuid\":1001,"
                + "\"name\":\"纯棉T恤\",\"price\":1990,\"source\":0}]}");
        Application app = ApplicationProvider.getApplicationContext();
        LKOfficialAccountPublishGoodsActivity activity = Robolectric.buildActivity(LKOfficialAccountPublishGoodsActivity.class,
                new Intent(app, LKOfficialAccountPublishGoodsActivity.class).putExtra("_mp_account_id", "7")
                        .putExtra("topicID", "31")).setup().get();
        RecyclerView goods = activity.findViewById(R.id.rv_goods_list);

        waitFor(() -> goods.getChildCount() > 0);
        assertEquals("纯棉T恤", ((TextView) goods.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("19.90", ((TextView) goods.getChildAt(0).findViewById(R.id.price)).getText().toString());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
