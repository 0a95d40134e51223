package com.quarinex.decoration.marketing.activity;

import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.formFitsPhone;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.leave;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.serveGoodsAndStores;
import static com.quarinex.decoration.poster.activity.PosterHomeActivityTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.databinding.DecorationActivityBargainBindingImpl;
import com.quarinex.decoration.marketing.dialog.DurationChooseDialog;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The bargain's create screen as its route opens it (an online bargain, type "2"): at phone size the form scrolls
 * under its title and its save shows; saved before goods are chosen, it is refused with its message. Its bargain
 * duration opens a sheet that lists each duration in a row of its own, its mark at the end of the line, and the
 * screen is rebuilt (a rotation) with the sheet open.
 */
@RunWith(RobolectricTestRunner.class)
public class BargainActivityTest {

    private ActivityController<BargainActivity> opened;

    @Before
    public void setUp() throws Exception {
        serveGoodsAndStores();
    }

    @After
    public void tearDown() {
        leave(opened);
    }

    private BargainActivity open() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("create_bargain").withString("type", "2").navigation(page);
        opened = Robolectric.buildActivity(BargainActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        return opened.get();
    }

    @Test
    public void aBargainWithoutGoodsIsRefused() {
        BargainActivity screen = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the save takes one tap in 0.5 s

        TextView save = ((DecorationActivityBargainBindingImpl) screen.getBinding()).mboundView31;
        formFitsPhone(screen, screen.findViewById(R.id.ll_line_spmc), save, "保存");
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("请输选择商品"));
    }

    @Test
    public void aSelectedDecimalOfThePriceIsTypedOver() {
        EditText price = open().llLine_spyj.findViewById(R.id.et_input);
        price.setText("12.55");
        price.getText().replace(3, 5, "6");
        assertEquals("12.6", price.getText().toString());
    }

    @Test
    public void theDurationsAreListedInRowsOfTheirOwn() {
        BargainActivity screen = open();
        screen.llLine_kjyxq.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DurationChooseDialog sheet = (DurationChooseDialog) screen.getSupportFragmentManager().findFragmentByTag("edit_dialog");
        layOut(sheet.getDialog().getWindow().getDecorView());
        View row = sheet.recyclerView.getChildAt(1);
        TextView name = row.findViewById(R.id.name);
        View mark = row.findViewById(R.id.choice);
        assertEquals("3小时", name.getText().toString());
        assertTrue(row.getHeight() > 0 && row.getHeight() < 1280 / 3);
        // the chosen mark sits at the end of its duration's line
        assertTrue(mark.getWidth() > 0 && mark.getLeft() >= name.getRight() && mark.getTop() < name.getBottom());
    }

    @Test
    public void theScreenIsRebuiltWithTheDurationSheetOpen() {
        open().llLine_kjyxq.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        opened.recreate();
        assertTrue(opened.get().getSupportFragmentManager().findFragmentByTag("edit_dialog") instanceof DurationChooseDialog);
    }

    @Test
    public void theDisplayBoxSetsWhetherTheBargainIsShown() {
        BargainActivity screen = open();
        CheckBox box = ((DecorationActivityBargainBindingImpl) screen.getBinding()).itemDisplay.checkBox;
        boolean shown = box.isChecked();
        box.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!shown, screen.bargainViewModel.getDisplay().getValue());
    }
}
