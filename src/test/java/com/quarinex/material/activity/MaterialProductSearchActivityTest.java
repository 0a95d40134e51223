package com.quarinex.material.activity;

import static com.quarinex.material.activity.MaterialCategoryActivityTest.idleUntil;
import static com.quarinex.material.activity.MaterialCategoryActivityTest.onPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowToast;

import app.common.PrefsHelper;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The product search, opened by its route as the store's product list opens it: the words typed are
 * searched in the chosen store and the products found are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialProductSearchActivityTest {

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

    /** Opens the search screen by its route, as the product list does. */
    private MaterialProductSearchActivity openSearch() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("product_store_list_search").navigation(list);
        return Robolectric.buildActivity(MaterialProductSearchActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theWordsTypedAreSearchedInTheStoreAndTheProductsFoundListed() throws Exception {
        StandInServer server = StandInServer.start().put("/material/productSearch",
                "{\"result\":{\"list\":[{\"skuId\":12,\"skuName\":\"羊毛围巾\",\"skuReferPrice\":\"5900\"}]}}");
        MaterialProductSearchActivity search = openSearch();

        // On a phone the search button shows its word beside the field.
        TextView button = search.findViewById(R.id.tv_product_search);
        assertEquals("搜索", button.getText().toString());
        assertTrue(onPhone(search, button).height() > 0);
        search.searchEditText.setText("羊毛");
        // With words typed the clear button shows with room beside the field.
        assertTrue(onPhone(search, search.clearButton).height() > 0);
        button.performClick();
        RecyclerView rows = search.getRecyclerView();
        StandInServer.Recorded[] asked = new StandInServer.Recorded[1];
        idleUntil(() -> {
            for (StandInServer.Recorded r : server.requests()) {
                if ("羊毛".equals(r.param("keyWords"))) {
                    asked[0] = r;
                }
            }
            return asked[0] != null && rows.getAdapter().getItemCount() > 0;
        });
        assertEquals("S01", asked[0].param("storeCode"));
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 2000);
        assertEquals("羊毛围巾", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pro_name)).getText().toString());
        search.clearButton.performClick();
        assertEquals("", search.searchEditText.getText().toString());
    }

    @Test
    public void aFailedNextPageKeepsTheProductsAlreadyListed() throws Exception {
        StandInServer server = StandInServer.start().put("/material/productSearch",
                "{\"result\":{\"list\":[{\"skuId\":12,\"skuName\":\"羊毛围巾\",\"skuReferPrice\":\"5900\"}]}}");
        MaterialProductSearchActivity search = openSearch();
        // The screen lists the store's products as it opens.
        RecyclerView rows = search.getRecyclerView();
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        int listed = rows.getAdapter().getItemCount();

        server.putError("/material/productSearch", "500", "服务繁忙");
        // What the list's load-more asks for (the stand-in refresh layout has no load-more gesture).
        search.getPresenter().onLoadMore();
        // The failure is told with its message once the page was asked for.
        idleUntil(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        String lastPage = null;
        for (StandInServer.Recorded r : server.requests()) {
            if (r.path.endsWith("/material/productSearch")) {
                lastPage = r.param("pageIndex");
            }
        }
        assertEquals("2", lastPage);
        assertEquals(listed, rows.getAdapter().getItemCount());
    }
}
