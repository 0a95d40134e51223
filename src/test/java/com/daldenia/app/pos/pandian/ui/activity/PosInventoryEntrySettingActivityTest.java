package com.daldenia.app.pos.pandian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import config.ConfigStore;

/**
 * The count entry's settings (route "pos_inventory_entry_setting"): the switch that fills a scanned goods' location
 * in by itself starts on, and a tap turns it off, shown and kept in the settings the entry screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class PosInventoryEntrySettingActivityTest {

    @After
    public void tearDown() {
        ConfigStore.remove(PosInventoryEntrySettingActivity.KEY_IS_AUTO_FILL_LOCATION);
    }

    @Test
    public void tapTurnsAutoFillOffAndKeepsIt() {
        Activity entry = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pos_inventory_entry_setting").navigation(entry);
        Intent started = shadowOf(entry).getNextStartedActivity();
        PosInventoryEntrySettingActivity screen = Robolectric.buildActivity(PosInventoryEntrySettingActivity.class, started)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView autoFill = screen.findViewById(screen.getResources().getIdentifier("tv_auto_fill", "id", screen.getPackageName()));
        assertTrue(autoFill.getText().toString().endsWith("开"));

        autoFill.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(autoFill.getText().toString().endsWith("关"));
        assertFalse(ConfigStore.getBoolean(PosInventoryEntrySettingActivity.KEY_IS_AUTO_FILL_LOCATION, true));
        assertEquals(Boolean.FALSE, screen.mPageViewModel.getLoadState().getValue());
    }
}
