package com.quarinex.shell.interceptor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The command "openworkweixin": it opens WeCom when it is installed, else says it is not, and closes either way.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleInterceptorActivityTest {

    private SimpleInterceptorActivity open() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("openworkweixin").navigation(page);
        return Robolectric.buildActivity(SimpleInterceptorActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    @Test
    public void withoutWeComItSaysSoAndCloses() {
        SimpleInterceptorActivity activity = open();
        assertEquals("未安装企业微信", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withWeComItOpensIt() {
        ComponentName launcher = new ComponentName(SimpleInterceptorActivity.WEWORK_PACKAGE, "com.tencent.wework.Launch");
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).addIntentFilterForActivity(launcher, filter);

        SimpleInterceptorActivity activity = open();
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(activity.isFinishing());
    }
}
