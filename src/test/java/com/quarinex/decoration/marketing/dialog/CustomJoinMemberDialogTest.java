package com.quarinex.decoration.marketing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.databinding.DecorationCustomJoinMemberItemBinding;
import com.quarinex.decoration.marketing.model.MemberLevelOrTypeResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The member picker of a marketing activity (its join-member levels): each level shows by name, ticked when it
 * was chosen before, above its cancel and confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomJoinMemberDialogTest {

    @Test
    public void theLevelsShowWithTheChosenOneTicked() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomJoinMemberDialog dialog = new CustomJoinMemberDialog.Builder()
                .setType(CustomJoinMemberDialog.TYPE_LEVEL)
                .setInfo(new ArrayList<>(Arrays.asList(new MemberLevelOrTypeResp("金卡", "L1"), new MemberLevelOrTypeResp("银卡", "L2"))))
                .setSelected(new ArrayList<>(Arrays.asList("L2")))
                .build();
        dialog.show(host.getSupportFragmentManager(), "member");
        shadowOf(Looper.getMainLooper()).idle();

        // The whole picker at phone size: the list takes its room, cancel and confirm show their words below it.
        View root = dialog.getBinding().getRoot();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(836, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 836);
        RecyclerView list = dialog.getBinding().recyclerView.getRecyclerView();
        assertTrue(list.getHeight() > 0);
        assertEquals(2, list.getChildCount());
        assertEquals("取消", dialog.getBinding().hintText.getText().toString());
        assertEquals("确定", dialog.getBinding().tipText.getText().toString());
        assertTrue(dialog.getBinding().hintText.getHeight() > 0 && dialog.getBinding().tipText.getHeight() > 0);
        assertTrue(dialog.getBinding().tipText.getBottom() <= 836);
        DecorationCustomJoinMemberItemBinding gold = DataBindingUtil.getBinding(list.getChildAt(0));
        DecorationCustomJoinMemberItemBinding silver = DataBindingUtil.getBinding(list.getChildAt(1));
        assertEquals("金卡", gold.checkedTextView.getText().toString());
        assertFalse(gold.checkedTextView.isChecked());
        assertEquals("银卡", silver.checkedTextView.getText().toString());
        assertTrue(silver.checkedTextView.isChecked());
    }
}
