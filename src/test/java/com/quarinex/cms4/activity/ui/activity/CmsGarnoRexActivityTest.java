package com.quarinex.cms4.activity.ui.activity;

import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.databinding.ActivityCms36008SkillProductListItemLayoutBinding;
import com.quarinex.cms4.activity.databinding.ActivityCmsProductListItemLayoutBinding;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The CMS product screens. A product pool (route "b2bcmsproductpool" with its poolId): the pool's goods are asked for
 * by pool id and shown as cards with their name, price and struck market price. A product list (route
 * "b2bcmscategory" with its category): the category's products are asked for and listed under the list's title.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsGarnoRexActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void thePoolsGoodsAreShownAsCards() throws Exception {
        server.put("/cms/productPool", "{\"poolid\":\"P1\",\"products\":[{\"skuId\":\"S1\",\"name\":\"Milk\","
                + "\"price\":\"1200\",\"marketPrice\":\"1500\"}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("poolId", "P1");
        Router.getInstance().build("b2bcmsproductpool").with(extras).navigation(host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CmsGarnoRexActivity.class.getName(), opened.getComponent().getClassName());

        CmsGarnoRexActivity pool = Robolectric.buildActivity(CmsGarnoRexActivity.class, opened).setup().get();
        RecyclerView grid = pool.getBinding().productList.getRecyclerView();
        for (int i = 0; i < 400 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() < 1); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        assertEquals("P1", server.takeRequest("/cms/productPool", 1000).param("poolid"));
        View card = grid.getChildAt(0);
        assertNotNull(card);
        assertEquals("Milk", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("¥12", ((TextView) card.findViewById(R.id.price_text)).getText().toString());
        assertEquals("¥15", ((TextView) card.findViewById(R.id.market_price_text)).getText().toString());
    }

    @Test
    public void theCategorysProductsAreListed() throws Exception {
        server.put("/cms/productList", "{\"list\":[{\"skuId\":\"S1\",\"skuName\":\"Milk\",\"skuReferPrice\":\"1500\","
                + "\"areaInfoList\":[{\"areaPrice\":\"1200\"}]},{\"skuId\":\"S2\",\"skuName\":\"Bread\"}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("b2bcmscategory?categoryId=C7&title=Dairy").navigation(host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CmsProductListActivity.class.getName(), opened.getComponent().getClassName());

        CmsProductListActivity page = Robolectric.buildActivity(CmsProductListActivity.class, opened).setup().get();
        RecyclerView list = page.getBinding().recyclerView.getRecyclerView();
        for (int i = 0; i < 400 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals("C7", new JSONObject(server.takeRequest("/cms/productList", 1000).body).getString("categoryId"));
        assertNotNull(findText(page.getWindow().getDecorView(), "Dairy"));
        ActivityCmsProductListItemLayoutBinding first = DataBindingUtil.getBinding(list.getChildAt(0));
        ActivityCmsProductListItemLayoutBinding second = DataBindingUtil.getBinding(list.getChildAt(1));
        assertEquals("Milk", first.tvName.getText().toString());
        assertEquals("Bread", second.tvName.getText().toString());
        // The tile's picture, name and prices lie one under another.
        assertTrue(first.ivImage.getHeight() > 0);
        assertTrue(top(first.tvName) >= top(first.ivImage) + first.ivImage.getHeight());
        assertTrue(top(first.tvPrice) >= top(first.tvName) + first.tvName.getHeight());
        assertTrue(top(first.tvMarketPrice) >= top(first.tvPrice) + first.tvPrice.getHeight());
    }

    /** The seckill list (route "cms36008skillproductList", its goods handed over): below its title, a row's name under its picture. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theSeckillListShowsItsGoodsBelowItsTitle() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString(Cms36008SkillProductListActivity.KEY_PRODUCT_LIST, "[{\"skuId\":\"S1\",\"skuTitle\":\"Milk\","
                + "\"priceTotal\":10,\"priceUsed\":3},{\"skuId\":\"S2\",\"skuTitle\":\"Bread\",\"priceTotal\":10}]");
        Router.getInstance().build("cms36008skillproductList").with(extras).navigation(host);
        Cms36008SkillProductListActivity page = Robolectric.buildActivity(Cms36008SkillProductListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = page.getBinding().recyclerView.getRecyclerView();
        for (int i = 0; i < 400 && list.getChildCount() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }

        View title = page.getBinding().titleBar;
        assertTrue(top(list) >= top(title) + title.getHeight() && top(list) + list.getHeight() <= 1280);
        ActivityCms36008SkillProductListItemLayoutBinding first = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals("Milk", first.titleText.getText().toString());
        assertTrue(top(first.titleText) >= top(first.skuPicture) + first.skuPicture.getHeight());
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
