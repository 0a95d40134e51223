package com.quarinex.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.home.R;
import com.quarinex.home.model.BBSSharePicEntry;
import com.quarinex.home.model.MissionInfo;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;
import urls.ApiUrls;

/**
 * A picture mission (route "missionuploadpic", from a task card of the home page): it names the task and how many
 * pictures it asks for, and its save button shows its word; save sends the pictures once it has as many as asked.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadPicMissionActivityTest {

    @After
    public void tearDown() {
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void showsTheTaskAndThePicturesItAsksFor() {
        MissionInfo mission = new MissionInfo();
        mission.setTaskName("陈列检查");
        mission.setRequireAmount("3");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("missionuploadpic").withSerializable("info", mission).navigation(home);
        Intent opened = shadowOf(home).getNextStartedActivity();

        UploadPicMissionActivity activity = Robolectric.buildActivity(UploadPicMissionActivity.class, opened).setup().get();
        assertEquals("陈列检查任务", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("请上传3张照片", ((TextView) activity.findViewById(R.id.desc)).getText().toString());
        assertEquals("保存", ((TextView) activity.findViewById(R.id.tv_save)).getText().toString());
    }

    @Test
    public void saveSendsNothingUntilThePicturesAskedForAreThere() throws Exception {
        StandInServer server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setCode("E100");
        login.setPlatformNum("880001");
        UserSession.getInstance().setLsLoginInfoModel(login);
        MissionInfo mission = new MissionInfo();
        mission.setTaskId("T1");
        mission.setDefaultStoreCode("S1");
        mission.setRequireAmount("1");
        Intent intent = new Intent().putExtra("info", mission);
        UploadPicMissionActivity activity = Robolectric.buildActivity(UploadPicMissionActivity.class, intent).setup().get();
        View save = activity.findViewById(R.id.tv_save);
        String path = HttpUrl.get(ApiUrls.UPLOAD_PIC_MISSION_URL).encodedPath();

        tap(save);
        assertNull("saved with no picture", sent(server, path, 2000));

        BBSSharePicEntry picture = new BBSSharePicEntry();
        picture.picWebUrl = "https://img.example/1.jpg";
        activity.onPicReady(picture);
        tap(save);
        StandInServer.Recorded upload = sent(server, path, 10000);
        assertNotNull("the picture was not saved", upload);
        assertEquals("[\"https://img.example/1.jpg\"]", upload.param("imgUrls"));
    }

    private static StandInServer.Recorded sent(StandInServer server, String path, long millis) throws InterruptedException {
        StandInServer.Recorded request = null;
        long end = System.currentTimeMillis() + millis;
        while (request == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(path, 50);
        }
        return request;
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
