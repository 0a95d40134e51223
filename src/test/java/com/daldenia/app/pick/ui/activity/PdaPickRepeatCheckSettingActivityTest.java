package com.daldenia.app.pick.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.daldenia.app.pick.databinding.PdaPickRepeatCheckSettingLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.SpUtils;

/**
 * The repeat-check setting of picking (route "pickrepeatchecksetting"): the stored way shows selected, and
 * the way tapped is stored and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaPickRepeatCheckSettingActivityTest {

    @Test
    public void theWayTappedIsStoredAndShown() {
        // The pick route table comes into the build with the rest of the pick screens.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PdaPickRepeatCheckSettingActivity.class);
        PdaPickRepeatCheckSettingActivity screen =
                Robolectric.buildActivity(PdaPickRepeatCheckSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PdaPickRepeatCheckSettingLayoutBinding binding = screen.getBinding();
        binding.executePendingBindings();
        assertTrue(binding.tvTypeOne.isSelected());
        assertFalse(binding.tvTypeTwo.isSelected());

        binding.tvTypeTwo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        binding.executePendingBindings();

        assertEquals(2, SpUtils.getInt(screen, "pick_setting_sp", "key_repeat_check_type", 1));
        assertTrue(binding.tvTypeTwo.isSelected());
        assertFalse(binding.tvTypeOne.isSelected());
    }
}
