package com.daldenia.component.garnorex.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.api.GarnoRexApi;
import com.daldenia.component.garnorex.model.TabModel;
import com.daldenia.component.garnorex.ui.activity.GarnoRexChooseProductActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The goods picker's product pool tabs (each a fragment the picker opens by its tab's route): each lists the goods
 * the server holds for its pool; a failed list request shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class GarnoRexProductTabsTest {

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
    public void theStoreGoodsTabListsTheStoreGoods() throws Exception {
        server.put("/productpool/productList", "{\"result\":{\"list\":[{\"skuId\":\"S1\",\"skuName\":\"Milk\","
                + "\"storePrice\":\"1200\"}]}}");
        assertTrue(waitForText(open(GarnoRexApi.TabConfig.TAB_BD), "Milk"));
    }

    @Test
    public void aFailedListShowsTheServersMessage() throws Exception {
        server.putError("/productpool/productList", "500", "pool closed");
        open(GarnoRexApi.TabConfig.TAB_BD);
        for (int i = 0; i < 400 && !"pool closed".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals("pool closed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDistributionTabListsTheDistributedGoods() throws Exception {
        server.put("/productpool/productList", "{\"result\":{\"list\":[{\"skuId\":\"S2\",\"skuName\":\"Tea\","
                + "\"storePrice\":\"800\"}]}}");
        assertTrue(waitForText(open(GarnoRexApi.TabConfig.TAB_b_FX), "Tea"));
    }

    @Test
    public void theB2bDistributionTabListsTheB2bGoods() throws Exception {
        server.put("/productpool/b2bProductList", "{\"list\":[{\"skuId\":\"S3\",\"skuName\":\"Rice\","
                + "\"showPrice\":\"500\"}]}");
        assertTrue(waitForText(open(GarnoRexApi.TabConfig.TAB_B_FX), "Rice"));
    }

    @Test
    public void theAllPlatformTabListsThePlatformGoods() throws Exception {
        server.put("/productpool/ptProductList", "{\"rows\":[{\"skuId\":\"S4\",\"skuName\":\"Soap\","
                + "\"retailPrice\":\"300\"}]}");
        assertTrue(waitForText(open(GarnoRexApi.TabConfig.TAB_PT_ALL), "Soap"));
    }

    @Test
    public void theNewGoodsTabListsTheNewGoods() throws Exception {
        server.put("/productpool/productList", "{\"result\":{\"list\":[{\"skuId\":\"S5\",\"skuName\":\"Jam\","
                + "\"storePrice\":\"900\"}]}}");
        assertTrue(waitForText(open(GarnoRexApi.TabConfig.TAB_PT_NEW), "Jam"));
    }

    @Test
    public void theMarketingTabListsTheActivities() throws Exception {
        server.put("/productpool/mktList", "{\"list\":[{\"rule_id\":\"R1\",\"title\":\"Half price week\","
                + "\"typeName\":\"Discount\"}]}");
        assertTrue(waitForText(open(GarnoRexApi.TabConfig.TAB_MKT), "Half price week"));
    }

    @Test
    public void theServiceTabListsTheSalableServices() throws Exception {
        server.put("/productpool/salableMarketingList", "[{\"pkgCode\":\"P1\",\"pkgName\":\"Baby swim\","
                + "\"retailPrice\":\"99\"}]");
        assertTrue(waitForText(open(GarnoRexApi.TabConfig.TAB_SERV), "Baby swim"));
    }

    @Test
    public void theOperatedGoodsTabListsTheOperatedGoods() throws Exception {
        server.put("/productpool/spProductList", "[{\"skuId\":\"S6\",\"skuName\":\"Diaper\",\"storePrice\":\"2500\"}]");
        assertTrue(waitForText(open(GarnoRexApi.TabConfig.TAB_SP_OP), "Diaper"));
    }

    @Test
    public void aBrandPickedInTheBrandPopupFiltersTheOperatedGoods() throws Exception {
        server.put("/productpool/spProductList", "[{\"skuId\":\"S6\",\"skuName\":\"Diaper\"}]");
        Fragment tab = open(GarnoRexApi.TabConfig.TAB_SP_OP);
        // The first page is in before a filter asks for another.
        assertTrue(waitForText(tab, "Diaper"));
        server.reset().put("/productpool/spBrandList", "[{\"brandCode\":\"B1\",\"brandName\":\"Pampers\"}]");
        tab.getView().findViewById(R.id.brand_text).performClick();
        View popup = waitForPopup();
        assertTrue(waitForText(popup, "Pampers"));
        clickable(find(popup, "Pampers")).performClick();
        idle();

        assertEquals("Pampers", ((TextView) tab.getView().findViewById(R.id.brand_text)).getText().toString());
        // The filtered page is asked for from the main looper: it turns while the request is awaited.
        StandInServer.Recorded list = null;
        for (long end = System.currentTimeMillis() + 10000; list == null && System.currentTimeMillis() < end; ) {
            idle();
            list = server.takeRequest("/productpool/spProductList", 20);
        }
        assertTrue(list.body, list.body.contains("\"brandId\":\"B1\""));
    }

    @Test
    public void aCategoryPickedInTheCategoryPopupFiltersTheOperatedGoods() throws Exception {
        server.put("/productpool/spProductList", "[{\"skuId\":\"S6\",\"skuName\":\"Diaper\"}]");
        Fragment tab = open(GarnoRexApi.TabConfig.TAB_SP_OP);
        // The first page is in before a filter asks for another.
        assertTrue(waitForText(tab, "Diaper"));
        server.reset().put("/productpool/spCategoryList", "[{\"level\":1,\"navId\":\"N1\",\"navCode\":\"C1\","
                + "\"navName\":\"Baby\",\"isLastLevel\":1}]");
        tab.getView().findViewById(R.id.category_text).performClick();
        View popup = waitForPopup();
        assertTrue(waitForText(popup, "Baby"));
        clickable(find(popup, "Baby")).performClick();
        idle();
        popup.findViewById(R.id.v_mask).performClick();
        idle();

        assertEquals("Baby", ((TextView) tab.getView().findViewById(R.id.category_text)).getText().toString());
        // The filtered page is asked for from the main looper: it turns while the request is awaited.
        StandInServer.Recorded list = null;
        for (long end = System.currentTimeMillis() + 10000; list == null && System.currentTimeMillis() < end; ) {
            idle();
            list = server.takeRequest("/productpool/spProductList", 20);
        }
        assertTrue(list.body, list.body.contains("\"navCode\":\"C1\""));
    }

    @Test
    public void aFailedTypeListInTheMarketingTabShowsTheServersMessage() throws Exception {
        server.putError("/productpool/mktTypeList", "500", "types closed");
        Fragment tab = open(GarnoRexApi.TabConfig.TAB_MKT);
        for (int i = 0; i < 400 && tab.getView() == null; i++) {
            idle();
        }
        tab.getView().findViewById(R.id.tab_layout).performClick();
        for (int i = 0; i < 400 && !"types closed".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals("types closed", ShadowToast.getTextOfLatestToast());
    }

    private View waitForPopup() throws InterruptedException {
        for (int i = 0; i < 400 && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null; i++) {
            idle();
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens the picker as a caller does, with the one tab, and gives its fragment. */
    private Fragment open(GarnoRexApi.TabConfig tab) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<TabModel> tabs = new ArrayList<>(Collections.singletonList(
                new TabModel.Builder().setTabConfig(tab).build()));
        new GarnoRexApi.Builder().setTabs(tabs).build().open(host, list -> { });
        Intent opened = shadowOf(host).getNextStartedActivity();
        GarnoRexChooseProductActivity picker = Robolectric.buildActivity(GarnoRexChooseProductActivity.class, opened)
                .setup().get();
        return picker.fragments.get(0);
    }

    private boolean waitForText(Fragment tab, String text) throws InterruptedException {
        for (int i = 0; i < 400 && tab.getView() == null; i++) {
            idle();
        }
        return waitForText(tab.getView(), text);
    }

    private boolean waitForText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            idle();
            if (root != null) {
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                List<String> texts = new ArrayList<>();
                collect(root, texts);
                if (texts.contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(25);
    }

    /** The view, or the nearest of its parents, that takes the tap. */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
