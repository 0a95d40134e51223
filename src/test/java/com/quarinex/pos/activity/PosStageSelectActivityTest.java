package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.pos.databinding.PosStageSelectItemLayoutBindingImpl;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.StageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The gift stage selection of a promotion rule (route "stageselect"): adding to a stage counts its threshold towards
 * the order's limit, and an add that would pass the limit is refused with its message; its confirm hands the rule back.
 */
@RunWith(RobolectricTestRunner.class)
public class PosStageSelectActivityTest {

    private static StageModel stage(int number, int threshold) {
        StageModel stage = new StageModel();
        stage.setStage(number);
        stage.setThreshold(threshold);
        return stage;
    }

    /** A tap after the click debounce has passed. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    @Test
    public void addingPastTheOrdersLimitIsRefused() {
        PosGiftSaleResponse.RuleListBean rule = new PosGiftSaleResponse.RuleListBean();
        rule.setRuleId(7);
        rule.setRuleType(29);
        rule.setOrderStageValue(10);
        StageModel small = stage(1, 2);
        StageModel big = stage(2, 5);
        rule.setStages(new ArrayList<>(Arrays.asList(small, big)));
        Intent started = new Intent(RuntimeEnvironment.getApplication(), PosStageSelectActivity.class)
                .putExtra("ruleListBean", rule).putExtra("posid", "P1").putExtra("uid", "U1");

        PosStageSelectActivity screen = Robolectric.buildActivity(PosStageSelectActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.binding.recyclerView.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        PosStageSelectItemLayoutBindingImpl second = DataBindingUtil.getBinding(list.getChildAt(1));
        StageModel shown = second.mVm;
        assertTrue(second.arrowIcon.getHeight() > 0 && second.checkIcon.getHeight() > 0);

        tap(second.arrowIcon);
        tap(second.arrowIcon);
        assertEquals(2, shown.getNum());
        assertTrue(shown.getSelect());

        tap(second.arrowIcon);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shown.getNum());
        assertEquals("当前梯度总数量15件，大于门槛数量10件", ShadowToast.getTextOfLatestToast());

        // On a phone the stages have the room and the confirm shows its word; it hands the rule back.
        PosScreenCase.onPhone(screen);
        assertTrue(list.getHeight() > 0);
        assertEquals("确定", screen.binding.emptyText.getText().toString());
        assertTrue(PosScreenCase.shows(screen.binding.emptyText));
        tap(screen.binding.emptyText);
        assertTrue(screen.isFinishing());
    }
}
