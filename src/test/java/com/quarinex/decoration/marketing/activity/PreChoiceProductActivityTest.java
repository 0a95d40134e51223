package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quarinex.decoration.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The activity goods entry (route "prechoiceproduct", from the bargain screens with their tool type): its goods
 * row, showing its word, opens the product chooser with the tool type, its add button tells where new goods are put
 * on sale.
 */
@RunWith(RobolectricTestRunner.class)
public class PreChoiceProductActivityTest {

    private ActivityController<PreChoiceProductActivity> opened;

    @After
    public void tearDown() {
        // The screen listens on the app's event bus (goods picked) until it is destroyed.
        if (opened != null) {
            opened.pause().stop().destroy();
        }
    }

    @Test
    public void theGoodsRowOpensTheChooserAndAddTellsWhereGoodsAreAdded() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("prechoiceproduct").withString("tooltype", "kanjia").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        opened = Robolectric.buildActivity(PreChoiceProductActivity.class, started).setup();
        PreChoiceProductActivity screen = opened.get();

        // At phone size the entry's word shows inside it, and 新增 in its add button.
        AddRuleActivityTest.showsWord(screen, R.id.tv_choice, "选择商品/服务");
        assertSame(screen.findViewById(R.id.choice), screen.findViewById(R.id.tv_choice).getParent());
        assertTrue(screen.findViewById(R.id.add).getHeight() > 0);
        screen.findViewById(R.id.choice).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(MarketingChooseProductActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals("kanjia", chooser.getStringExtra("tooltype"));

        View add = screen.findViewById(R.id.add);
        add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        TextView message = prompt.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("商品管理"));
    }
}
