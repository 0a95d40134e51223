package com.quarinex.pos.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import pos.util.PosSettingsHelper;
import standin.server.StandInServer;

/**
 * What the POS screens' tests share: a cashier (E100) signed in at store S01 with the server stand-in, screens
 * opened by their route and destroyed after the test (they stay on the app's event bus), and waits that turn the
 * main looper.
 */
public abstract class PosScreenCase {

    private final List<ActivityController<?>> screens = new ArrayList<>();
    protected StandInServer server;

    public interface Check<T> {
        T get() throws Exception;
    }

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setCode("E100");
        login.setName("Ann");
        login.setPlatformNum("P01");
        UserSession.getInstance().setLsLoginInfoModel(login);
        PosSettingModel settings = new PosSettingModel();
        settings.setDeptCode("S01");
        settings.setDeptName("Main");
        settings.setPayKey("K01");
        PosSettingsHelper.setPosSettingModel(settings);
    }

    @After
    public void signOut() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        ConfigStore.remove(StandInServer.SETTING);
        ConfigStore.remove("pos_info" + UserSession.getInstance().getLsLoginInfoModel().getUserId());
        UserSession.getInstance().clearLoginInfo();
        RetrofitManager.setRetrofit(null);
    }

    /** The screen that the route opens from another screen, with the caller's extras. */
    protected <A extends Activity> A route(Class<A> type, String path, Bundle extras) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(path).with(extras).navigation(caller);
        return open(type, shadowOf(caller).getNextStartedActivity());
    }

    protected <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    protected static String path(String url) {
        return Uri.parse(url).getPath();
    }

    /** The view measured and laid out on a 1080 x 1920 screen (a list then binds the rows that fit). */
    protected static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The whole screen measured and laid out at a phone's size (720 x 1280), as its user sees it. */
    protected static <A extends Activity> A onPhone(A screen) {
        View shown = screen.getWindow().getDecorView();
        shown.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 720, 1280);
        return screen;
    }

    /** True when some of the view lies on the phone's screen, inside each of its parents. */
    protected static boolean shows(View view) {
        Rect seen = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            seen.offset(child.getLeft() - parent.getScrollX(), child.getTop() - parent.getScrollY());
            if (seen.isEmpty() || !seen.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                return false;
            }
        }
        return view.isShown();
    }

    /** The title bar's title is drawn in another colour than its plain background. */
    protected static void assertTitleShows(TitleBarLayout bar) {
        assertTrue(shows(bar.titleView));
        assertNotEquals(((ColorDrawable) bar.getBackground()).getColor(), bar.titleView.getCurrentTextColor());
    }

    /** Turns the main looper until the check gives a value (true or non-null), and returns it. */
    protected static <T> T waitFor(Check<T> check) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        T value = check.get();
        while ((value == null || Boolean.FALSE.equals(value)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            value = check.get();
        }
        assertNotNull(value);
        assertNotEquals(Boolean.FALSE, value);
        return value;
    }
}
