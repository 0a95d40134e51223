/*
 * A HackyViewPager whose swiping can be switched off and whose single-argument setCurrentItem can
 * jump without animation. It also installs an insets listener that gives every child the same
 * window insets and then consumes them.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class NoScrollViewPager extends HackyViewPager {

    /**
     * When false, both touch methods return false, so swipes are neither intercepted nor handled
     * by the pager.
     */
    public boolean scrollable = true;
    public boolean smoothScrollable = true;

    public NoScrollViewPager(Context context) {
        super(context);
        setupInsetsListener();
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInsetsListener();
    }

    public final void setupInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
            public final Rect systemInsets = new Rect();

            @Override
            public WindowInsetsCompat onApplyWindowInsets(final View v, final WindowInsetsCompat originalInsets) {
                // Lets the pager apply its own default inset handling first. If that consumed the
                // insets, there is nothing left to pass on.
                WindowInsetsCompat insets = ViewCompat.onApplyWindowInsets(v, originalInsets);
                if (insets.isConsumed()) {
                    return insets;
                }

                // One Rect is reused across calls, since this method runs on every inset dispatch.
                final Rect res = systemInsets;
                res.left = insets.getSystemWindowInsetLeft();
                res.top = insets.getSystemWindowInsetTop();
                res.right = insets.getSystemWindowInsetRight();
                res.bottom = insets.getSystemWindowInsetBottom();
                for (int i = 0, count = getChildCount(); i < count; i++) {
                    // Every child receives the full, unchanged insets, so one child consuming them
                    // does not hide them from the children after it.
                    WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(getChildAt(i), insets);
                    // Keeps the smallest inset that any child left unconsumed. For example, with a
                    // top inset of 60, one child returning 0 and another returning 60 give a top
                    // of 0.
                    res.left = Math.min(childInsets.getSystemWindowInsetLeft(), res.left);
                    res.top = Math.min(childInsets.getSystemWindowInsetTop(), res.top);
                    res.right = Math.min(childInsets.getSystemWindowInsetRight(), res.right);
                    res.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), res.bottom);
                }
                // The result is marked consumed, so the insets stop at this pager.
                return insets.replaceSystemWindowInsets(res.left, res.top, res.right, res.bottom)
                        .consumeSystemWindowInsets();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this overload is switched. A caller of setCurrentItem(item, smooth) still chooses
        // the animation itself.
        if (smoothScrollable) {
            super.setCurrentItem(item);
        } else {
            super.setCurrentItem(item, false);
        }
    }

    public void setScrollble(boolean scrollble) {
        this.scrollable = scrollble;
    }

    public void setSmoothScrollble(boolean smoothScroll) {
        this.smoothScrollable = smoothScroll;
    }

}
