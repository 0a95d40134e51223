package com.quarinex.login.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.login.R;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/**
 * The platform choice (route "selectplatform", opened by the login for an account of several platforms): it
 * lists the platforms it is given and hands the chosen one's number back to the login.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPlatformNumActivityTest {

    private static LSLoginInfoModel.Platform platform(String num, String name) {
        LSLoginInfoModel.Platform p = new LSLoginInfoModel.Platform();
        p.setPlatformNum(num);
        p.setCompanyName(name);
        return p;
    }

    @Test
    public void listsThePlatformsAndReturnsTheOneTapped() {
        ArrayList<LSLoginInfoModel.Platform> list = new ArrayList<>();
        list.add(platform("1001", "华东门店"));
        list.add(platform("2002", "2002华南门店"));
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("selectplatform").withParcelableArrayList("platformList", list).navigation(login, 7);
        Intent opened = shadowOf(login).getNextStartedActivity();

        SelectPlatformNumActivity activity = Robolectric.buildActivity(SelectPlatformNumActivity.class, opened).setup().get();
        assertEquals("你的账号关联了2个租户，请选择要登录的租户", ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString());
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("1001华东门店", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_platform_name)).getText().toString());
        assertEquals("2002华南门店", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_platform_name)).getText().toString());

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.tv_confirm_login).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("2002", shadow.getResultIntent().getStringExtra("platformNum"));
    }
}
