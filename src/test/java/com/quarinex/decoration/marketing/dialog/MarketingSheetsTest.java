package com.quarinex.decoration.marketing.dialog;

import static com.quarinex.decoration.poster.activity.PosterHomeActivityTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The marketing forms' sheets, shown as the forms show them (newInstance, then show): the share commission's type
 * sheet lists each type in a row of its own with a close button to tap, and a tap on a type hands it to the form;
 * the specs screen's sheet of goods not yet in the store (it cannot be backed out of) shows its close button and
 * its 导入商品 with room.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingSheetsTest {

    private static BaseMenuInfo type(String id, String name, String desc) {
        BaseMenuInfo info = new BaseMenuInfo();
        info.setId(id);
        info.setName(name);
        info.setDesc(desc);
        return info;
    }

    /** The sheet's window laid out at phone size. */
    private static View shown(androidx.fragment.app.DialogFragment sheet) {
        shadowOf(Looper.getMainLooper()).idle();
        View window = sheet.getDialog().getWindow().getDecorView();
        layOut(window);
        return window;
    }

    private static boolean hasRoom(View view) {
        return view.getHeight() > 0 && view.getWidth() > 0;
    }

    @Test
    public void aCommissionTypeIsPickedFromItsOwnRow() {
        ArrayList<BaseMenuInfo> types = new ArrayList<>();
        types.add(type("1", "按比例", "按商品售价的比例计算佣金"));
        types.add(type("2", "按金额", "每件商品固定佣金"));
        List<BaseMenuInfo> picked = new ArrayList<>();
        FragmentActivity form = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareEarnDialog sheet = ShareEarnDialog.newInstance(types, picked::add);
        sheet.show(form.getSupportFragmentManager(), null);
        shown(sheet);

        assertTrue(hasRoom(sheet.closeView) && sheet.closeView.getDrawable() != null);
        assertEquals(2, sheet.recyclerView.getChildCount());
        View row = sheet.recyclerView.getChildAt(1);
        assertEquals("按金额", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertTrue(row.getHeight() > 0 && row.getHeight() < 1280 / 3);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picked.size());
        assertEquals("2", picked.get(0).getId());
    }

    @Test
    public void theGoodsNotInTheStoreSheetShowsItsWayOut() {
        ArrayList<SpecsProductInfo> goods = new ArrayList<>();
        goods.add(new SpecsProductInfo());
        boolean[] closed = new boolean[1];
        FragmentActivity specs = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpecsNotImportDialog sheet = SpecsNotImportDialog.newInstance(goods, new SpecsNotImportDialog.ImportListener() {
            @Override
            public void onImportClick() {
            }

            @Override
            public void onCloseClick() {
                closed[0] = true;
            }
        });
        sheet.show(specs.getSupportFragmentManager(), "");
        shown(sheet);

        assertEquals("导入商品", sheet.importButton.getText().toString());
        assertTrue(hasRoom(sheet.importButton));
        ImageView close = sheet.closeButton;
        assertTrue(hasRoom(close) && close.getDrawable() != null);
        close.performClick();
        assertTrue(closed[0]);
        assertNotNull(sheet.recyclerView.getChildAt(0));
        assertTrue(sheet.recyclerView.getChildAt(0).getHeight() < 1280 / 3);
    }
}
