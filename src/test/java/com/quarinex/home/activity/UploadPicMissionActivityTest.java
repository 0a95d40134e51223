package com.quarinex.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.home.R;
import com.quarinex.home.dialog.HomeImageCropperDialog;
import com.quarinex.home.model.MissionInfo;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A picture mission (route "missionuploadpic", from a task card of the home page): it names the task and how many
 * pictures it asks for, and its save button shows its word; picked pictures are cropped or sent as they are, as its
 * menu offers.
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

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theCropOrOriginalMenuShowsItsTwoChoices() {
        MissionInfo mission = new MissionInfo();
        mission.setRequireAmount("3");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("missionuploadpic").withSerializable("info", mission).navigation(home);
        UploadPicMissionActivity activity = Robolectric.buildActivity(UploadPicMissionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // The pictures picked: the menu asks whether to crop them or send the originals.
        activity.batchImageUtils.showCropperDialog(1, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        HomeImageCropperDialog dialog = (HomeImageCropperDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("image_cropper_dialog");
        RecyclerView menu = dialog.recyclerView;
        assertEquals(2, menu.getChildCount());
        String[] names = {"裁剪", "原图"};
        for (int i = 0; i < names.length; i++) {
            TextView name = menu.getChildAt(i).findViewById(R.id.name);
            assertEquals(names[i], name.getText().toString());
            assertTrue(name.getHeight() > 0 && menu.getChildAt(i).getHeight() > 0);
        }
    }
}
