package com.daldenia.app.pda.check.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.daldenia.app.pda.R;
import com.daldenia.app.pda.databinding.PdaCheckSettingLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.SpUtils;

/**
 * The check settings screen, opened for the refund direction: a switch tapped is
 * stored for that direction only and shows as on.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaCheckSettingActivityTest {

    @Test
    public void theZeroAmountSwitchOfTheRefundIsStoredForTheRefundAndShownOn() {
        // The intent that PdaCheckSettingActivity.launch(context, 2) routes to ("checksetting"); the
        // pda route table comes into the build with the rest of the part's screens.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PdaCheckSettingActivity.class)
                .putExtra(PdaCheckSettingActivity.KEY_DIRECTION, 2);

        PdaCheckSettingActivity screen = Robolectric.buildActivity(PdaCheckSettingActivity.class, intent).setup().get();
        PdaCheckSettingLayoutBinding binding = screen.getBinding();
        binding.executePendingBindings();
        assertEquals(R.drawable.pda_setting_unenable_icon, shadowOf(binding.ivFirst.getDrawable()).getCreatedFromResId());

        binding.ivFirst.performClick();
        binding.executePendingBindings();

        assertTrue(SpUtils.getBoolean(screen, PdaCheckSettingActivity.KEY_PDA_SP,
                PdaCheckSettingActivity.KEY_REFUND_IS_DEFAULT_PRODUCT_ZERO, false));
        assertFalse(SpUtils.getBoolean(screen, PdaCheckSettingActivity.KEY_PDA_SP,
                PdaCheckSettingActivity.KEY_IS_DEFAULT_PRODUCT_ZERO, false));
        assertEquals(R.drawable.pad_setting_enable_icon, shadowOf(binding.ivFirst.getDrawable()).getCreatedFromResId());
    }
}
