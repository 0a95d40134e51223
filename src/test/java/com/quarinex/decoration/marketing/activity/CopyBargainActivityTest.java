package com.quarinex.decoration.marketing.activity;

import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.await;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.leave;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.path;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.serveGoodsAndStores;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.quarinex.decoration.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.marketing.api.MarketingApi;

/**
 * A bargain copied (route "copybargain" with the token of a saved one): the saved bargain's goods and values fill
 * the form, and at phone size the goods' picture is a square of its own beside the goods, so the first price row
 * shows on the first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CopyBargainActivityTest {

    private static final String SAVED = "{\"token\":\"tk-5\",\"type\":\"2\",\"service_type\":2,"
            + "\"goods_name\":\"Tea for free\",\"original_price\":\"3990\",\"floor_price\":\"0\",\"goods_num\":20,"
            + "\"user_num\":\"5\",\"max_support_times\":1,\"duration\":43200,\"start_time\":\"2030-01-01 10:00:00\","
            + "\"end_time\":\"2030-01-02 10:00:00\",\"display\":\"1\",\"delivery_type\":1,"
            + "\"extend\":{\"skuId\":\"sku-9\",\"store_list\":[\"S01\"],\"buy_start_time\":1893463200,\"buy_end_time\":1893549600}}";

    private ActivityController<CopyBargainActivity> opened;

    @After
    public void tearDown() {
        leave(opened);
    }

    private static EditText input(Activity screen, int row) {
        return screen.findViewById(row).findViewById(R.id.et_input);
    }

    @Test
    public void theSavedBargainFillsTheFormWithItsGoodsPictureInASquare() throws Exception {
        serveGoodsAndStores().put(path(MarketingApi.bargainOnlineActivityInfoUrl), SAVED);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("copybargain").withString("token", "tk-5").navigation(page);
        opened = Robolectric.buildActivity(CopyBargainActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        CopyBargainActivity screen = opened.get();
        await(() -> "Tea for free".equals(input(screen, R.id.ll_line_spmc).getText().toString()));
        assertEquals("39.9", input(screen, R.id.ll_line_spyj).getText().toString());
        assertEquals("5", input(screen, R.id.ll_line_kjrs).getText().toString());

        AddRuleActivityTest.onPhone(screen);
        View square = screen.findViewById(R.id.ll_section0).findViewById(R.id.sfl_pic);
        assertTrue(square.getHeight() > 0 && square.getHeight() == square.getWidth() && square.getHeight() < 1280 / 3);
        View picture = ((android.view.ViewGroup) square).getChildAt(0);
        assertTrue(picture.getHeight() == square.getHeight());
        EditText price = input(screen, R.id.ll_line_spyj);
        int[] at = new int[2];
        price.getLocationInWindow(at);
        assertTrue(price.getHeight() > 0 && at[1] + price.getHeight() <= 1280 * 2 / 3);
    }
}
