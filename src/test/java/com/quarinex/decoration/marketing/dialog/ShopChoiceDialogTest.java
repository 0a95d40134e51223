package com.quarinex.decoration.marketing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.decoration.editer.model.ShopInfo;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.event.EventBusHelper;
import decoration.bean.ShopListHolder;

/**
 * The marketing screens' store sheet, shown as they show it (newInstance with their stores, then show): each
 * store is a row with its name, a tap on a row picks the store, and the commit hands the stores with the picks
 * back to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopChoiceDialogTest {

    /** The screen that showed the sheet, hearing what it hands back. */
    public static class Screen {
        ShopListHolder picked;

        @Subscribe
        public void on(ShopListHolder holder) {
            picked = holder;
        }
    }

    private static ShopInfo store(String id, String name) {
        ShopInfo shop = new ShopInfo();
        shop.setStoreid(id);
        shop.setStorename(name);
        return shop;
    }

    @Test
    public void aTapOnAStorePicksItForTheScreen() {
        List<ShopInfo> stores = new ArrayList<>();
        stores.add(store("S01", "East store"));
        stores.add(store("S02", "West store"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopChoiceDialog dialog = ShopChoiceDialog.newInstance(stores);
        dialog.show(host.getSupportFragmentManager(), "shop_dialog");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, dialog.recyclerView.getChildCount());
        ShopChoiceDialog.ShopItemHolder west =
                (ShopChoiceDialog.ShopItemHolder) dialog.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("West store", west.nameText.getText().toString());
        west.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Screen screen = new Screen();
        EventBusHelper.register(screen);
        try {
            dialog.commitButton.performClick();
        } finally {
            EventBusHelper.unregister(screen);
        }
        assertNotNull(screen.picked);
        assertFalse(screen.picked.getShopList().get(0).isSelect());
        assertTrue(screen.picked.getShopList().get(1).isSelect());
        assertEquals("S02", screen.picked.getShopList().get(1).getStoreid());
    }
}
