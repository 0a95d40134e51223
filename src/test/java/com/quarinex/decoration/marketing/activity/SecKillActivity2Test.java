package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;

import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.event.EventBusHelper;
import decoration.bean.ProductSelection;

/**
 * The batch flash sale ("createseckillgroup"), opened as the page opens it: its show-in-the-mini-program switch
 * shows its picture with room, and a tap turns the showing off in the request; a picked goods gets a row of its
 * own that opens with its title, its price, flash-sale price and count inputs named within the first third of
 * the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class SecKillActivity2Test {

    private ActivityController<SecKillActivity2> opened;

    @After
    public void tearDown() {
        BargainFreeScreensTest.leave(opened);
    }

    private SecKillActivity2 open() throws Exception {
        BargainFreeScreensTest.serveGoodsAndStores();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("createseckillgroup").withString("cmd", "createseckillgroup").navigation(page);
        opened = Robolectric.buildActivity(SecKillActivity2.class, shadowOf(page).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return opened.get();
    }

    @Test
    public void theShowSwitchShowsAndATapTurnsItOff() throws Exception {
        SecKillActivity2 screen = open();

        AddRuleActivityTest.onPhone(screen);
        assertTrue(screen.ivShowMini.getHeight() > 0 && screen.ivShowMini.getDrawable() != null);
        screen.ivShowMini.performClick();
        assertEquals(2, screen.display);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPickedGoodsRowNamesItsInputsAndFits() throws Exception {
        SecKillActivity2 screen = open();
        ProductInfo goods = new ProductInfo();
        goods.setSkuId("sku-9");
        ProductSelection picked = new ProductSelection();
        picked.setInfo(goods);
        EventBusHelper.post(picked);
        BargainFreeScreensTest.await(() -> screen.batchList.getChildCount() == 1);

        AddRuleActivityTest.onPhone(screen);
        View row = screen.batchList.getChildAt(0);
        assertEquals("请输入原价", ((EditText) row.findViewById(R.id.et_product_price)).getHint().toString());
        assertEquals("请输入秒杀价", ((EditText) row.findViewById(R.id.et_product_active_price)).getHint().toString());
        assertEquals("请输入活动商品数量", ((EditText) row.findViewById(R.id.et_product_number)).getHint().toString());
        TextView title = row.findViewById(R.id.name);
        assertEquals("商品1", title.getText().toString());
        // the row opens with its title, and its three inputs show in the first third of the phone
        assertEquals(0, title.getTop());
        View count = row.findViewById(R.id.et_product_number);
        assertTrue(count.getHeight() > 0 && count.getBottom() < 1280 / 3 && row.getHeight() < 1280);
    }
}
