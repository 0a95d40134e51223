package com.daldenia.app.pda.allocate.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.daldenia.app.pda.R;
import com.daldenia.app.pda.databinding.PdaAllocateInSettingLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fw.PdaAllocateSettingUtil;

/**
 * The allocation-in settings (route "pdaallocateinsetting"): turning on the manual received amount
 * is stored, so the receiving screens read it, and the switch shows as on.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaAllocateInSettingActivityTest {

    @Test
    public void theManualReceivedAmountIsStoredWhenTurnedOn() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PdaAllocateInSettingActivity.class);
        PdaAllocateInSettingActivity screen = Robolectric.buildActivity(PdaAllocateInSettingActivity.class, intent).setup().get();
        PdaAllocateInSettingLayoutBinding binding = screen.getBinding();
        binding.executePendingBindings();
        assertFalse(PdaAllocateSettingUtil.getRealInAmountFlag(screen));

        binding.ivReal.performClick();
        binding.executePendingBindings();

        assertTrue(PdaAllocateSettingUtil.getRealInAmountFlag(screen));
        assertEquals(R.drawable.pad_setting_enable_icon, shadowOf(binding.ivReal.getDrawable()).getCreatedFromResId());
    }
}
