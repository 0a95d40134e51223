/*
 * Watches the activity's content view for layout changes and resizes it to stay above the soft
 * keyboard. On each global layout it compares the visible window height with the last one. On a
 * change it takes root height minus visible height as the keyboard height. It then sets the
 * content view's layout height to match and reports whether the keyboard is shown, plus that
 * height, to the callback. The lambda registered on the view tree observer holds this object, so
 * attach needs to keep no reference.
 */
package app.h5;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 键盘高度观察
 */
public class KeyboardHeightObserver {

    public final View contentView;
    public final FrameLayout.LayoutParams contentLayoutParams;
    public int lastHeight;
    /**
     * When true, visible height is measured from the screen top (r.bottom) instead of as the
     * frame's own height.
     */
    public boolean translucent = false;


    public KeyboardHeightObserver(final Activity activity, final Function2<Boolean,Integer,Unit> callback) {

        // Precondition: the content frame must have a first child whose layout params are
        // FrameLayout.LayoutParams, or the cast below fails.
        FrameLayout content = activity.findViewById(android.R.id.content);

        // 获取Activity的根视图
        this.contentView = content.getChildAt(0);

        // 监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> onGlobalLayout(activity,callback));

        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

    }

    private void onGlobalLayout(Activity activity,Function2<Boolean,Integer,Unit> callback ) {
       checkKeyboard(activity,callback);
    }

    public final int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        if (translucent) {
            return r.bottom;
        } else {
            return r.bottom - r.top;
        }
    }
    public final int getNavigationBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        // Looks up the platform dimension by name and returns 0 when no such resource exists.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            result = resources.getDimensionPixelSize(id);
        }
        return result;
    }

    public final void checkKeyboard(Activity context,Function2<Boolean,Integer,Unit> callback) {

        int visibleHeight = getVisibleHeight();
        // An unchanged height only re-requests layout and skips the callback, so the layout caused
        // by our own resize is not reported again.
        if (visibleHeight == lastHeight) {
            contentView.requestLayout();
            return;
        }
        int rootViewHeight = contentView.getRootView().getHeight();
        int keyboardHeight = rootViewHeight - visibleHeight;
        // 小于0时改用根视图宽度计算
        if (keyboardHeight < 0) {
            rootViewHeight = contentView.getRootView().getWidth();
            keyboardHeight = rootViewHeight - visibleHeight;
        }

        // Example: root 2000 and visible 1200 give a keyboard of 800, which is above 2000/4=500,
        // so the keyboard counts as shown and the content height becomes 1200.
        if (keyboardHeight > rootViewHeight / 4) {
            // 说明出现软键盘
            // 视图的高度=根视图高度-键盘高度
            contentLayoutParams.height = rootViewHeight - keyboardHeight;
            callback.invoke(true, keyboardHeight);
        } else {
            // A gap under the threshold but at least the navigation bar height is treated as the
            // bar, so content fills the root minus the bar; a smaller gap keeps the visible
            // height.
            if(keyboardHeight>=getNavigationBarHeight(context)){
                contentLayoutParams.height = rootViewHeight - getNavigationBarHeight(context);
                callback.invoke(false, keyboardHeight);
            } else {
                contentLayoutParams.height = visibleHeight;
                callback.invoke(false, keyboardHeight);
            }
        }
        contentView.requestLayout();
        // Stored after resizing, so the next frame with the same height is skipped by the check
        // above.
        lastHeight = visibleHeight;
    }

    public static void attach(Activity activity,Function2<Boolean,Integer,Unit> listener){
        new KeyboardHeightObserver(activity,listener);
    }
}
