/*
 * Small view helpers: a vertical scroll check for an EditText, hiding the soft keyboard when a
 * touch lands outside the focused EditText, and setting a fullscreen flag on a window.
 */
package ui;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import app.common2.DeviceUtils;

public class ViewUtils {

    public static boolean canScrollVertically(EditText editText) {
        int verticalScrollOffset = editText.getScrollY();
        // The range is the laid-out text height minus the visible text area. For example, a layout
        // of 500, a view of 300 and paddings of 10 and 10 give a range of 220; an offset of 0 is
        // below 219, so the method returns true. Text shorter than the box gives a negative range,
        // and the method returns false.
        int verticalScrollRange = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if(verticalScrollRange == 0) {
            return false;
        }
        return verticalScrollOffset > 0 || verticalScrollOffset < verticalScrollRange - 1;
    }


    /**
     * 判断view是否可编辑，不为空就执行点击外侧收起键盘
     */
    public static void hideKeyboardOnOutsideTouch(MotionEvent event, View mFocusView, Activity act) {
        try {
            if (mFocusView != null) {
                if (mFocusView instanceof EditText) {
                    int location[] = { 0, 0 }; int x, y, right, bottom;

                    mFocusView.getLocationOnScreen(location);
                    x = location[0]; y = location[1];
                    right = x + mFocusView.getWidth();
                    bottom = y + mFocusView.getHeight();

                    float px = event.getRawX();
                    float py = event.getRawY();
                    // Both the touch point and the view bounds are raw screen coordinates, so the
                    // test does not depend on the view's parents.
                    if (px < x || px > right || py < y || py > bottom) {
                        DeviceUtils.hideSoftInput(act.getWindow().getDecorView());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setFullscreen(Window window) {
        // setSystemUiVisibility replaces the whole flag set, so any system UI flags set earlier
        // are cleared.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
