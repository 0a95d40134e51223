package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.databinding.ImageVideoEditItemLayoutAddBinding;
import com.quarinex.decoration.databinding.ImageVideoEditItemLayoutBindingImpl;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/**
 * The cover editor as the activity screens open it (route "image_video_edit", request code 8, their pictures
 * and a maximum): under its title bar and title it lists the pictures with an add tile while there is room, drops
 * one on its delete, and "完成" hands the rest back as "result".
 */
@RunWith(RobolectricTestRunner.class)
public class ImageVideoEditActivityTest {

    private static BBSSharePicEntry picture(String url) {
        BBSSharePicEntry entry = new BBSSharePicEntry();
        entry.picWebUrl = url;
        entry.width = 800;
        entry.height = 600;
        return entry;
    }

    @Test
    public void thePicturesLeftAreHandedBack() {
        ArrayList<BBSSharePicEntry> pictures = new ArrayList<>();
        pictures.add(picture("http://img.example/a.png"));
        pictures.add(picture("http://img.example/b.png"));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("imageList", pictures);
        bundle.putInt("maxCount", 6);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("image_video_edit").with(bundle).navigation(host, 8);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(8, started.requestCode);

        ImageVideoEditActivity screen = Robolectric.buildActivity(ImageVideoEditActivity.class, started.intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, screen.getBinding().bbsRecyclerView.getAdapter().getItemCount()); // two pictures, the add tile
        // The title bar with its "完成" and the list below it take their room on the screen; the list lays out its tiles.
        RecyclerView list = screen.getBinding().bbsRecyclerView;
        TitleBarLayout titleBar = screen.getBinding().titleBar;
        assertTrue(titleBar.getHeight() > 0 && titleBar.getBottom() <= list.getTop());
        assertEquals("完成", ((TextView) ((ViewGroup) titleBar.actionView).getChildAt(0)).getText().toString());
        // The title shows: its text is drawn in another colour than the bar's.
        assertEquals("图片/视频", titleBar.titleView.getText().toString());
        assertNotEquals(((ColorDrawable) titleBar.getBackground()).getColor(), titleBar.titleView.getCurrentTextColor());
        assertTrue(list.getHeight() > 0);
        assertEquals(3, list.getChildCount());
        // Each picture shows its delete, and the add tile its room.
        ImageVideoEditItemLayoutBindingImpl firstTile = DataBindingUtil.getBinding(list.getChildAt(0));
        ImageVideoEditItemLayoutAddBinding addTile = DataBindingUtil.getBinding(list.getChildAt(2));
        assertTrue(firstTile.itemView.getHeight() > 0 && addTile.frameAddImage.getHeight() > 0);

        firstTile.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.save();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        ArrayList<BBSSharePicEntry> back = result.getParcelableArrayListExtra("result");
        assertEquals(1, back.size());
        assertEquals("http://img.example/b.png", back.get(0).picWebUrl);
        assertEquals(800, back.get(0).width);
    }
}
