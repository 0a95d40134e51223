package com.daldenia.app.pick.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.pick.databinding.PdaPickBillAcceptorListItemAllLayoutBinding;
import com.daldenia.app.pick.databinding.PdaPickBillAcceptorListItemLayoutBinding;
import com.daldenia.app.pick.model.PdaPickAcceptorDepartment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import pick.acceptor.PdaPickAcceptorAll;
import pick.acceptor.PickAcceptor;

/**
 * The acceptor filter of the pick list: the "all" row and the departments, the one the list holds shown
 * selected; a tap hands the acceptor to the list and the rows show the new choice.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaPickAcceptorAdapterTest {

    private PickAcceptor selected;

    @Test
    public void theTappedAcceptorBecomesTheSelectedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PdaPickAcceptorDepartment north = new PdaPickAcceptorDepartment("北区仓", null, null, "D01", null);
        PdaPickAcceptorDepartment south = new PdaPickAcceptorDepartment("南区仓", null, null, "D02", null);
        selected = new PdaPickAcceptorAll(0);
        PdaPickAcceptorAdapter adapter = new PdaPickAcceptorAdapter(activity, () -> selected, acceptor -> {
            selected = acceptor;
            return Unit.INSTANCE;
        });
        adapter.setData(new ArrayList<>(Arrays.asList(new PdaPickAcceptorAll(0), north, south)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list);
        activity.setContentView(root);
        layout(list);

        PdaPickBillAcceptorListItemAllLayoutBinding all = DataBindingUtil.getBinding(list.getChildAt(0));
        PdaPickBillAcceptorListItemLayoutBinding northRow = DataBindingUtil.getBinding(list.getChildAt(1));
        assertEquals("全部", all.tvName.getText().toString());
        assertEquals("D01  北区仓", northRow.tvName.getText().toString());
        assertTrue(all.tvName.isSelected());
        assertFalse(northRow.tvName.isSelected());

        northRow.itemLayout.performClick();
        layout(list);
        assertSame(north, selected);
        all = DataBindingUtil.getBinding(list.getChildAt(0));
        northRow = DataBindingUtil.getBinding(list.getChildAt(1));
        assertFalse(all.tvName.isSelected());
        assertTrue(northRow.tvName.isSelected());
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }
}
