package com.daldenia.app.flutter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.daldenia.app.flutter.activity.university.FlutterLTUniversityHomeActivity;
import com.daldenia.app.poster.ui.H5PosterActivity;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.flutter.component.FlutterManager;
import app.login.UserSession;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Flutter pages' native side: a "native_method" call on the engine's method channel (the app's start adds the
 * channel bridge to the engine) reaches the native handlers and the open container, and no longer a closed one.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFlutterActivityTest {

    private final List<Object> answers = new ArrayList<>();

    private final MethodChannel.Result result = new MethodChannel.Result() {
        @Override
        public void success(Object answer) {
            answers.add(answer);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answers.add("error " + errorCode);
        }

        @Override
        public void notImplemented() {
            answers.add("not implemented");
        }
    };

    @Before
    public void setUp() {
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        login.setMobile("13800000000");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearLoginInfo();
    }

    /** What the Flutter page sends: {"code": the method, "data": its parameters}. */
    private void nativeMethod(String code, JSONObject data) throws Exception {
        FlutterManager.getInstance().methodChannel.invokeMethod("native_method",
                new JSONObject().put("code", code).put("data", data), result);
    }

    @Test
    public void anOpenPageIsAnsweredAndAClosedOneIsNoLongerAsked() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("flutteruniversitypage").navigation(home);
        ActivityController<FlutterLTUniversityHomeActivity> page =
                Robolectric.buildActivity(FlutterLTUniversityHomeActivity.class, shadowOf(home).getNextStartedActivity()).setup();

        nativeMethod("platformAppUserInfo", new JSONObject());
        assertTrue(String.valueOf(answers), answers.get(0).toString().contains("13800000000"));
        nativeMethod("platformAppPosterShare", new JSONObject().put("json", "{\"title\":\"Spring\"}"));
        Intent poster = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(H5PosterActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("{\"title\":\"Spring\"}", poster.getStringExtra("shareInfo"));

        page.pause().stop().destroy();
        nativeMethod("platformAppPosterShare", new JSONObject().put("json", "{\"title\":\"Spring\"}"));
        assertNull(shadowOf(page.get()).getNextStartedActivity());
        assertEquals("not implemented", answers.get(answers.size() - 1));
    }

    @Test
    public void aMessageThatNoHandlerTakesIsStillAnswered() throws Exception {
        FlutterManager.getInstance().basicMessageChannel.send(new JSONObject().put("code", "platformAppNoSuchCode"), answers::add);
        assertEquals("[null]", String.valueOf(answers));
    }

    @Test
    public void aPickerLeftWithoutAChoiceAnswersThePageWithNothing() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("flutteruniversitypage").navigation(home);
        ActivityController<FlutterLTUniversityHomeActivity> page =
                Robolectric.buildActivity(FlutterLTUniversityHomeActivity.class, shadowOf(home).getNextStartedActivity()).setup();

        nativeMethod("openMediaPicker", new JSONObject());
        ShadowActivity.IntentForResult picker = shadowOf(page.get()).getNextStartedActivityForResult();
        shadowOf(page.get()).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals("[{image=[], video=[]}]", String.valueOf(answers));
        page.pause().stop().destroy();
    }

    @Test
    public void aPageFragmentIsAskedWhileItsViewStands() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        AppFlutterFragment page = new AppFlutterFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        nativeMethod("platformAppPosterShare", new JSONObject().put("jsonParams", "{\"title\":\"Spring\"}"));
        assertEquals(H5PosterActivity.class.getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());

        host.get().getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        nativeMethod("platformAppPosterShare", new JSONObject().put("jsonParams", "{\"title\":\"Spring\"}"));
        assertNull(shadowOf(host.get()).getNextStartedActivity());
        assertEquals("not implemented", answers.get(answers.size() - 1));
        host.pause().stop().destroy();
    }

    @Test
    public void aPageFragmentAddedWithoutArgumentsGetsItsEngineAndId() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        AppFlutterFragment page = new AppFlutterFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertEquals("flutter_boost_default_engine", page.getUrlParams().get("cached_engine_id"));
        assertTrue(page.getUrlParams().containsKey("unique_id"));
        assertEquals(true, page.getUrlParams().get("should_attach_engine_to_activity"));
        host.pause().stop().destroy();
    }
}
