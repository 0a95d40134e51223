package com.quarinex.universalmedia.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.h5.event.H52NativeEvent;
import com.quarinex.component.h5.event.H52NativeEventManager;
import com.quarinex.universalmedia.R;
import com.quarinex.universalmedia.video.ui.adapter.PreviewAdapter;
import com.quarinex.universalmedia.video.ui.fragment.PicPreviewFragment;
import com.quarinex.universalmedia.video.ui.fragment.VideoPreviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * A web page's "previewFile" event, dispatched as the app's H5 bridge does, opens the picture-and-video preview
 * with a picture page and a video page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPicAndVideoPreviewActivityTest {

    @Test
    public void aPreviewEventOpensAPageForEachFile() throws Exception {
        KidBaseActivity page = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        String files = "[{\"fileUrl\":\"http://127.0.0.1/a.jpg\",\"type\":1},{\"fileUrl\":\"http://127.0.0.1/b.mp4\",\"type\":2}]";
        H52NativeEvent event = new H52NativeEvent(new org.json.JSONObject().put("code", "previewFile")
                .put("data", files).toString());

        H52NativeEventManager.dispatchEvent(page, event, null);

        Intent opened = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(AppPicAndVideoPreviewActivity.class.getName(), opened.getComponent().getClassName());
        AppPicAndVideoPreviewActivity preview = Robolectric.buildActivity(AppPicAndVideoPreviewActivity.class, opened)
                .setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager pager = preview.findViewById(R.id.vp_container);
        PreviewAdapter adapter = (PreviewAdapter) pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof PicPreviewFragment);
        assertTrue(adapter.getItem(1) instanceof VideoPreviewFragment);
    }
}
