package com.daldenia.app.pda.shift.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.daldenia.app.pda.R;
import com.daldenia.app.pda.databinding.PdaShiftSettingLayoutBinding;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.SpUtils;

/**
 * The shift settings (route "pdashiftsetting"): the compare-table switch shows on until a tap turns it off, which
 * is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaShiftSettingActivityTest {

    @Test
    public void theSwitchShowsOnAndATapTurnsItOff() {
        Activity bill = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("pdashiftsetting").navigation(bill);
        PdaShiftSettingActivity screen = Robolectric.buildActivity(PdaShiftSettingActivity.class,
                shadowOf(bill).getNextStartedActivity()).setup().get();
        PdaShiftSettingLayoutBinding binding = screen.getBinding();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.pad_setting_enable_icon, shadowOf(binding.imageView.getDrawable()).getCreatedFromResId());

        binding.imageView.performClick();
        binding.executePendingBindings();
        assertEquals(R.drawable.pda_setting_unenable_icon, shadowOf(binding.imageView.getDrawable()).getCreatedFromResId());
        assertFalse(SpUtils.getBoolean(screen, "pda_sp", "key_is_un_bind_store_compare_table", true));
    }
}
