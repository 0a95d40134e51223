package com.quarinex.decoration.marketing.activity;

import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.await;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.leave;
import static com.quarinex.decoration.marketing.activity.BargainFreeScreensTest.serveGoodsAndStores;
import static com.quarinex.decoration.marketing.activity.AddRuleActivityTest.onPhone;
import static com.quarinex.decoration.marketing.activity.JoinGroupGuideActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.databinding.DecorationGroupRulesEditorLayoutBinding;
import com.quarinex.decoration.databinding.DecorationGroupRulesItemLayoutBinding;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The group buy's tier editor, opened from the group buy's 去修改: at phone size its title shows above the header and
 * the tiers, each tier a row of its own, 添加阶梯 and 确定 with their words; three tiers typed in go back to the group buy.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupRulesEditorActivityTest {

    private ActivityController<GroupBuyingActivity> opened;

    @After
    public void tearDown() {
        leave(opened);
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static void tier(RecyclerView list, int index, String people, String price) {
        DecorationGroupRulesItemLayoutBinding row = DataBindingUtil.getBinding(list.getChildAt(index));
        row.thirdEditText.setText(people);
        row.firstEditText.setText(price);
    }

    @Test
    public void threeTiersAreTypedAndGoBackToTheGroupBuy() throws Exception {
        serveGoodsAndStores();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("create_group_buying").withString("cmd", "create_group_buying").navigation(page);
        opened = Robolectric.buildActivity(GroupBuyingActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        GroupBuyingActivity groupBuy = opened.get();
        GroupBuyingViewModel vm = groupBuy.groupBuyingViewModel;
        ((EditText) groupBuy.findViewById(R.id.ll_line_spyj).findViewById(R.id.et_input)).setText("39.9");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        withText(groupBuy.getWindow().getDecorView(), "去修改").performClick();

        GroupRulesEditorActivity editor = AddRuleActivityTest.started(GroupRulesEditorActivity.class, groupBuy);
        DecorationGroupRulesEditorLayoutBinding binding = editor.getBinding();
        await(() -> binding.recyclerView.getAdapter().getItemCount() == 3);
        View root = onPhone(editor);
        View title = withText(binding.titleBar, "创建阶梯拼团");
        assertTrue(title != null && title.getHeight() > 0);
        View header = binding.headerBinding.getRoot();
        assertTrue(top(header) >= top(binding.titleBar) + binding.titleBar.getHeight());
        RecyclerView list = binding.recyclerView;
        assertTrue(list.getHeight() > 0 && top(list) >= top(header) + header.getHeight());
        assertEquals(3, list.getChildCount()); // two tiers and 添加阶梯
        assertTrue(list.getChildAt(0).getHeight() < list.getHeight() / 2);
        View confirm = withText(root, "确定");
        assertTrue(confirm.getHeight() > 0 && top(confirm) + confirm.getHeight() <= 1280);

        tier(list, 0, "2", "30");
        tier(list, 1, "3", "29");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View add = list.getChildAt(2);
        assertTrue(withText(add, "添加阶梯").getHeight() > 0);
        add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        onPhone(editor);
        assertEquals(4, list.getChildCount());
        tier(list, 2, "4", "28");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, vm.getGroupRules().getValue().size());
        assertEquals(4L, (long) vm.getGroupRules().getValue().get(2).getUser_num());
        assertEquals(2800L, (long) vm.getGroupRules().getValue().get(2).getFloor_price());
        assertTrue(editor.isFinishing());
    }
}
