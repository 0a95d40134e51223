package com.quarinex.decoration.marketing.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.quarinex.decoration.R;
import com.quarinex.decoration.databinding.DecorationCustomJoinMemberItemBinding;
import com.quarinex.decoration.marketing.activity.SecKillActivity;
import com.quarinex.decoration.marketing.dialog.CustomJoinMemberDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;

import app.marketing.api.MarketingApi;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The flash sale's join-member rows: its switch shows its word, and once 自定义 is chosen the type and level rows show
 * theirs before anything is picked; a tap on the type row opens the type picker with the member types.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomJoinMemberViewTest {

    private ActivityController<SecKillActivity> opened;

    /** The type picker asks for the member types and closes on a failed answer: the stand-in has two, and a level. */
    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp().put(new URL(MarketingApi.queryMemberTypeUrl).getPath(),
                "[{\"levelId\":\"T1\",\"levelName\":\"普通会员\"},{\"levelId\":\"T2\",\"levelName\":\"金卡会员\"}]")
                .put(new URL(MarketingApi.queryMemberLevelUrl).getPath(), "[{\"levelId\":\"L1\",\"levelName\":\"一级\"}]");
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        opened.pause().stop().destroy();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    /** Taps the view as a finger does (the view acts only on pressed taps). */
    private static void tap(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row's word (its text, else its hint) at phone size, checking that it has height. */
    private static String shown(CustomJoinMemberView member, int id) {
        member.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        member.layout(0, 0, 720, member.getMeasuredHeight());
        TextView row = member.findViewById(id);
        assertTrue(row.getHeight() > 0);
        return String.valueOf(row.getText().length() > 0 ? row.getText() : row.getHint());
    }

    @Test
    public void theCustomRowsShowTheirWordsAndOpenTheirPicker() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SecKillActivity.class);
        intent.putExtras(new Bundle());
        opened = Robolectric.buildActivity(SecKillActivity.class, intent).setup();
        SecKillActivity screen = opened.get();
        CustomJoinMemberView member = screen.findViewById(R.id.customJoinMemberView);

        assertEquals("开启", shown(member, R.id.cb_select));
        tap(member.findViewById(R.id.cb_select));
        tap(member.findViewById(R.id.rb_custom_join));
        assertEquals(CustomJoinMemberView.SELECT_CUSTOM, member.getSelectType());
        assertEquals("会员类型", shown(member, R.id.tv_custom_join_select_type_num));
        assertEquals("会员等级", shown(member, R.id.tv_custom_join_select_level_num));

        tap(member.findViewById(R.id.tv_custom_join_select_type_num));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        CustomJoinMemberDialog picker = (CustomJoinMemberDialog) screen.getSupportFragmentManager().findFragmentByTag("showUserTypeDialog");
        assertNotNull(picker);
        View root = picker.getBinding().getRoot();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(836, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 836);
        RecyclerView types = picker.getBinding().recyclerView.getRecyclerView();
        assertEquals(2, types.getChildCount());
        assertEquals("普通会员", ((DecorationCustomJoinMemberItemBinding) DataBindingUtil.getBinding(types.getChildAt(0))).checkedTextView.getText().toString());
    }
}
