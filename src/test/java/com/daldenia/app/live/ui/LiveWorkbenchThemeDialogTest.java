package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.live.ui.dialog.LiveWorkbenchThemeDialog;
import com.daldenia.component.live.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.mode.BusinessModeParser;
import app.live.ui.LiveImageDecorationFragment;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The theme dialog of the workbench's picture decoration (route live_b2c_b_imagedecoration): choosing
 * a theme lists "no theme" and the themes of the config, its buttons read 取消 and 确定 as the other dialogs', and
 * the one saved fills the top slot with its motif.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWorkbenchThemeDialogTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void theThemeSavedFillsTheTopSlotWithItsMotif() throws Exception {
        JSONArray pic = new JSONArray();
        pic.add(new JSONObject().fluentPut("themeid", "t1").fluentPut("themename", "春日主题")
                .fluentPut("motifPic", "https://img.example/spring-top.png"));
        server.put(HttpUrl.get(BusinessModeParser.parse("b2c").URL_IMAGE_DECORATION_CMS_CONFIG).encodedPath(),
                new JSONObject().fluentPut("pic", pic));
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = new Intent(app, LKLive_B2C_ImageDecoration_Activity.class).putExtra("token", "r1")
                .putExtra("activity_id", "88");
        LKLive_B2C_ImageDecoration_Activity activity = Robolectric
                .buildActivity(LKLive_B2C_ImageDecoration_Activity.class, started).setup().get();
        LiveImageDecorationFragment decoration = (LiveImageDecorationFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);

        decoration.chooseThemeLayout.performClick();
        long end = System.currentTimeMillis() + 10000;
        while ((decoration.themeDialog == null || decoration.themeDialog.recyclerView == null
                || decoration.themeDialog.recyclerView.getAdapter().getItemCount() < 2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        LiveWorkbenchThemeDialog themes = decoration.themeDialog;
        RecyclerView list = themes.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        assertEquals("不使用主题", ((TextView) list.getChildAt(0).findViewById(R.id.iv_theme_name)).getText().toString());
        assertEquals("取消", ((TextView) themes.getDialog().findViewById(R.id.tv_cancel)).getText().toString());
        assertEquals("确定", ((TextView) themes.getDialog().findViewById(R.id.tv_save)).getText().toString());
        list.getChildAt(1).performClick();
        themes.getDialog().findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("春日主题", decoration.selectedTheme.getThemename());
        assertEquals("https://img.example/spring-top.png",
                decoration.topImageLayout.getResultGoods().getObj_extend().getCover_img().get(0).getUrl());
    }
}
