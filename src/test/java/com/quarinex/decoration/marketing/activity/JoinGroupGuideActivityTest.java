package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.model.InviteData;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.event.EventBusHelper;

/**
 * The group guide screen ("join_group_guide") opened with the invite data the marketing screen
 * holds: it shows that text, and "完成" hands the edited text and the QR address back.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinGroupGuideActivityTest {

    public SaveInviteDataEvent saved;

    @Subscribe
    public void onSaved(SaveInviteDataEvent event) {
        saved = event;
    }

    @Before
    public void setUp() {
        EventBusHelper.register(this);
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister(this);
    }

    /** The view in the tree that shows the text; null if none. */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theEditedTextGoesBackOnDone() {
        InviteData data = new InviteData();
        data.setText("Scan to join");
        data.setQr_url("http://127.0.0.1/qr.png");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), JoinGroupGuideActivity.class)
                .putExtra("invite_data", data);
        JoinGroupGuideActivity activity = Robolectric.buildActivity(JoinGroupGuideActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Scan to join", activity.etRecommendData.getText().toString());
        // At phone size the form lies in its scroll view, and the QR code's remove button shows (a tap on it
        // brings back the upload entry with its word, below).
        AddRuleActivityTest.onPhone(activity);
        assertTrue(activity.rootView.getHeight() > 0 && activity.etRecommendData.getParent().getParent() == activity.rootView);
        assertTrue(activity.ivRemoveCurrentQrcode.getHeight() > 0);
        // The recommendation text's input says what it takes.
        assertEquals("推荐语", activity.etRecommendData.getHint().toString());

        activity.etRecommendData.setText("Join our tea group");
        // The counter gives the typed length against the 60 characters the input takes.
        assertEquals("18/60", activity.tvInputCount.getText().toString());
        withText(activity.titleBarLayout, "完成").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(saved);
        assertEquals("Join our tea group", saved.getRecommendData().getText());
        assertEquals("http://127.0.0.1/qr.png", saved.getRecommendData().getQr_url());
        assertTrue(activity.isFinishing());

        activity.ivRemoveCurrentQrcode.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click's debounce is let go on the main looper
        AddRuleActivityTest.onPhone(activity);
        assertTrue(withText(activity.rootView, "上传群二维码").getHeight() > 0);
    }
}
