package com.quarinex.decoration.marketing.activity;

import static com.quarinex.decoration.marketing.activity.AddRuleActivityTest.showsWord;
import static com.quarinex.decoration.marketing.activity.AddRuleActivityTest.started;
import static com.quarinex.decoration.poster.activity.PosterHomeActivityTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.dialog.SelectGoodsCategoryDialog;
import com.quarinex.decoration.marketing.dialog.SpecsNotImportDialog;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

import app.event.EventBusHelper;
import app.marketing.api.MarketingApi;
import standin.server.StandInServer;

/**
 * The specs of a temai's goods ("specschoice", opened as the temai opens it with the specs it has): at phone size
 * 选择商品, 重新选择 and 确定 show their words, the specs list has the room between them, and 重新选择 opens the goods picker.
 * Opened as the flash sale opens it (type 1) with goods not in the store, their import asks for a category from a
 * sheet that lists each category in a row of its own; the screen restored with the sheet open shows it with its
 * categories again, for the same category level.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecsActivityTest {

    private SpecsActivity screen;

    @After
    public void tearDown() {
        if (screen != null) {
            EventBusHelper.unregister(screen);
        }
        BargainFreeScreensTest.leave(null);
    }

    @Test
    public void theSpecsShowWithRoomAndReselectOpensThePicker() {
        ArrayList<SpecsProductInfo> specs = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            SpecsProductInfo spec = new SpecsProductInfo();
            spec.setSkuId("sku-" + i);
            spec.setSkuName("Green tea " + i);
            specs.add(spec);
        }
        Activity temai = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("specschoice").withSerializable("list", specs).withString("tooltype", "temai").navigation(temai, 100);
        SpecsActivity screen = started(SpecsActivity.class, temai);

        showsWord(screen, R.id.choice, "选择商品");
        showsWord(screen, R.id.reset, "重新选择");
        showsWord(screen, R.id.commit, "确定");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertTrue(list.getHeight() > 0);
        assertTrue(list.getChildCount() > 1);
        assertTrue(list.getChildAt(0).getHeight() < list.getHeight());

        screen.findViewById(R.id.reset).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(MarketingChooseProductActivity.class.getName(), picker.getComponent().getClassName());
    }

    @Test
    public void goodsNotInTheStoreAreImportedToACategoryPickedFromItsRow() throws Exception {
        StandInServer server = BargainFreeScreensTest.serveGoodsAndStores();
        server.put(BargainFreeScreensTest.path(MarketingApi.queryGoodsInfosBUrl), "{\"result\":{\"noexists\":[\"sku-0\"]}}");
        server.put(BargainFreeScreensTest.path(MarketingApi.loadGoodsCateTreeUrl),
                "{\"result\":[{\"pubNavId\":\"c1\",\"pubNavName\":\"Drinks\"},{\"pubNavId\":\"c2\",\"pubNavName\":\"Snacks\"}]}");
        ArrayList<SpecsProductInfo> specs = new ArrayList<>();
        SpecsProductInfo spec = new SpecsProductInfo();
        spec.setSkuId("sku-0");
        spec.setSkuName("Green tea 0");
        specs.add(spec);
        Activity seckill = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("specschoice").withSerializable("list", specs).withInt("type", 1).navigation(seckill, 100);
        screen = started(SpecsActivity.class, seckill);
        SpecsNotImportDialog[] notInStore = new SpecsNotImportDialog[1];
        BargainFreeScreensTest.await(() -> {
            for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
                if (shown instanceof SpecsNotImportDialog) notInStore[0] = (SpecsNotImportDialog) shown;
            }
            return notInStore[0] != null;
        });
        notInStore[0].importButton.performClick();
        BargainFreeScreensTest.await(() -> screen.getSupportFragmentManager().findFragmentByTag("edit_dialog") != null);

        SelectGoodsCategoryDialog sheet = (SelectGoodsCategoryDialog) screen.getSupportFragmentManager().findFragmentByTag("edit_dialog");
        layOut(sheet.getDialog().getWindow().getDecorView());
        View row = sheet.recyclerView.getChildAt(1);
        assertEquals("Snacks", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertTrue(row.getHeight() > 0 && row.getHeight() < 1280 / 3);
    }

    @Test
    public void theCategorySheetKeepsItsListAndLevelWhenTheScreenIsRestored() {
        Activity temai = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("specschoice").withSerializable("list", new ArrayList<SpecsProductInfo>()).withString("tooltype", "temai").navigation(temai, 100);
        Intent intent = shadowOf(temai).getNextStartedActivity();
        ActivityController<SpecsActivity> opened = Robolectric.buildActivity(SpecsActivity.class, intent).setup();
        GoodsCategoryTreeModel.ResultBean drinks = new GoodsCategoryTreeModel.ResultBean();
        drinks.setPubNavName("Drinks");
        opened.get().showSelectGoodsCategoryDialog(new ArrayList<>(Collections.singletonList(drinks)));
        shadowOf(Looper.getMainLooper()).idle();

        // The process goes and the screen comes back from its saved state, written out as the system writes it.
        Bundle state = new Bundle();
        opened.saveInstanceState(state).pause().stop().destroy();
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        screen = Robolectric.buildActivity(SpecsActivity.class, intent).setup(Bundle.CREATOR.createFromParcel(parcel)).get();
        shadowOf(Looper.getMainLooper()).idle();
        SelectGoodsCategoryDialog sheet = (SelectGoodsCategoryDialog) screen.getSupportFragmentManager().findFragmentByTag("edit_dialog");
        assertEquals(1, sheet.adapter.getItemCount());
        assertEquals("Drinks", sheet.adapter.items.get(0).getPubNavName());
        assertEquals(1, sheet.level);
    }
}
