package com.quarinex.home.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.home.R;
import com.quarinex.home.fragment.MissionsFragment;
import com.quarinex.home.model.MissionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * The promotion mission's sheet (a type "2" task of the home page's mission list): it shows the mission's text and its
 * offline and online entries, also when the system makes the screen again (a rotation, a restored process).
 */
@RunWith(RobolectricTestRunner.class)
public class TuiguangDialogTest {

    @Test
    public void theSheetKeepsItsMissionWhenTheScreenIsMadeAgain() {
        MissionInfo mission = new MissionInfo();
        mission.setTaskName("推广任务");
        mission.setTaskType("2");
        mission.setTagName("去推广");
        mission.setDefinedData("Share the poster in two groups");
        ArrayList<MissionInfo> missions = new ArrayList<>();
        missions.add(mission);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        MissionsFragment list = MissionsFragment.newInstanceNotAllFinished("today", 0, missions);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 720, 1280);

        rows.findViewById(R.id.commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TuiguangDialog sheet = sheet(controller.get());
        assertEquals("Share the poster in two groups", sheet.contentText.getText().toString());
        // Its two entries show their words and have room to be tapped.
        assertEquals("线下", sheet.belowButton.getText().toString());
        assertEquals("线上", sheet.aboveButton.getText().toString());
        assertTrue(sheet.belowButton.getWidth() > 0 && sheet.aboveButton.getWidth() > 0);

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Share the poster in two groups", sheet(controller.get()).contentText.getText().toString());
    }

    private static TuiguangDialog sheet(FragmentActivity activity) {
        TuiguangDialog sheet = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TuiguangDialog) {
                sheet = (TuiguangDialog) fragment;
            }
        }
        assertNotNull("no sheet", sheet);
        return sheet;
    }
}
