package com.quarinex.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.quarinex.mine.R;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The field edit screen of the user's details (route "lsupdateuserinfo"), opened with the field's name and value.
 */
@RunWith(RobolectricTestRunner.class)
public class LSUpdateUserInfoActivityTest {

    @Test
    public void aTapNearTheRightEdgeOfTheUnfocusedFieldKeepsItsText() {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("upkey", "昵称");
        extras.putString("upval", "王芳");
        Router.getInstance().build("lsupdateuserinfo").with(extras).navigation(mine);
        LSUpdateUserInfoActivity page = Robolectric.buildActivity(LSUpdateUserInfoActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = page.findViewById(R.id.et_phone);
        assertFalse(field.isFocused());

        float x = field.getWidth() - field.getPaddingRight() / 2f;
        float y = field.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("王芳", field.getText().toString());
    }
}
