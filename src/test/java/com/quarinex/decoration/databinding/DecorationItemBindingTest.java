package com.quarinex.decoration.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.quarinex.decoration.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.udesk.BR;

/** The read-only row of the marketing activity editor, inflated and bound through the data binding runtime. */
@RunWith(RobolectricTestRunner.class)
public class DecorationItemBindingTest {

    @Test
    public void rowShowsItsVariablesAfterBindingAndRebindsOnChange() {
        Context context = ApplicationProvider.getApplicationContext();
        DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.decoration_yingxiao_item_uneditable_more_unrequired_databinding,
                null, false);

        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        assertSame(binding.getRoot().findViewById(R.id.iv_more), binding.frameLayout);

        binding.setVariable(BR.labelText, "Stores");
        binding.setInputText("All stores");
        binding.executePendingBindings();
        assertEquals("Stores", binding.labelView.getText().toString());
        assertEquals("All stores", binding.inputView.getText().toString());

        binding.setInputText("3 stores");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3 stores", binding.inputView.getText().toString());
    }
}
