package com.quarinex.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quarinex.home.R;
import com.quarinex.home.model.MissionInfo;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A picture mission (route "missionuploadpic", from a task card of the home page): it names the task and how many
 * pictures it asks for, and its save button shows its word.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadPicMissionActivityTest {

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
}
