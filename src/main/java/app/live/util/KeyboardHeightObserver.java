/*
 * Detects the soft keyboard by checking the visible window frame of the activity's content view on
 * every global layout pass. checkKeyboard compares the visible bottom with the content height: a
 * gap larger than a quarter of that height counts as shown, anything else as hidden. The listener
 * set through setListener hears each change. Call attach only after the activity's content view
 * has been set.
 */
package app.live.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import util.ScreenUtil;

public class KeyboardHeightObserver {

    public View contentView;
    public FrameLayout.LayoutParams contentParams;
    public int lastScreenHeight = 0;
    /**
     * Set after construction, so layout passes that run before setListener find it null and report
     * nothing.
     */
    public KeyboardListener listener;  // 键盘监听接口对象

    public KeyboardHeightObserver(final Activity activity) {
        // The observed view is the first child of the content frame, so the layout must already be
        // in place.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);

        // 监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboard(activity);
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * Main 布局底部实际高度
     */
    public final int getVisibleBottom() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect); // 获取当前视图中区域矩形
        return rect.bottom;  // 当前可见视图底部
    }

    public static KeyboardHeightObserver attach(Activity activity) {
        return new KeyboardHeightObserver(activity);
    }

    public int lastVisibleBottom;

    public final void checkKeyboard(Activity activity) {
        int bottom = getVisibleBottom();
        // Nothing happens unless the visible bottom has moved since the last accepted pass.
        // Example: content height 2000 with bottom 1200 gives 800, which is above 500, so shown;
        // bottom 1950 gives 50, so hidden.
        if (bottom != lastVisibleBottom) {
            int screenHeight = activity.findViewById(android.R.id.content).getMeasuredHeight();
            int keyboardHeight = screenHeight - bottom;
            // When ScreenUtil.getScreenHeight() differs from the value stored last time, as on the
            // first pass where the stored value is 0, hidden is reported and lastVisibleBottom is
            // left as is, so the next layout pass compares again.
            if (lastScreenHeight == ScreenUtil.getScreenHeight()) {
                if (keyboardHeight > (screenHeight / 4)) {
                    if (listener != null) {
                        listener.onKeyboardShown(screenHeight, keyboardHeight);
                    }
                } else {
                    if (listener != null) {
                        listener.onKeyboardHidden(screenHeight);
                    }
                }

                contentView.requestLayout();
                lastVisibleBottom = bottom;
            } else {
                if (listener != null) {
                    listener.onKeyboardHidden(screenHeight);
                }
            }
            lastScreenHeight = ScreenUtil.getScreenHeight();
        }
    }

    // 键盘监听接口
    public interface KeyboardListener {
        void onKeyboardShown(int contentHeight, int keyboardHeight);

        void onKeyboardHidden(int contentHeight);
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
}
