/*
 * Web view that builds itself on a context chosen by wrapContext and reports scroll and size
 * changes to optional listeners. It also hands pull-to-refresh to a SmartRefreshLayout parent.
 * overScrollBy records the scroll direction and onOverScrolled records clamping. onTouchEvent uses
 * both flags: an upward finger move disables the parent, and the first move while overscrolled
 * upwards enables the parent and starts its drag with a made-up down event. hostActivity is static
 * and shared by every instance.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.h5.KidH5Fragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebView extends android.webkit.WebView {

    public KidH5Fragment h5Fragment;
    /**
     * Static, so one value serves every instance; wrapContext prefers it while it is neither
     * finishing nor destroyed.
     */
    public static AppCompatActivity hostActivity;
    public float lastTouchY;

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(wrapContext(context), attrs, defStyle);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public WebView(Context context) {
        super(wrapContext(context));
    }

    public boolean overScrolled = false;
    public boolean refreshDispatched = false; // Whether a down touch event was dispatched because of an overscroll
    public boolean overScrolledUp; // Whether the last overscroll went upwards (deltaY < 0)


    public void setKidH5Fragment(KidH5Fragment h5Fragment) {
        this.h5Fragment = h5Fragment;
    }

    /**
     * Below Android M a fresh configuration context is used; otherwise the host activity
     * is preferred while it is still alive.
     */
    public static Context wrapContext(Context context) {
        // Below M the result is a new context made from the given one with an empty Configuration,
        // and hostActivity is not used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        } else {
            if (hostActivity != null
                    && !hostActivity.isFinishing()
                    && !hostActivity.isDestroyed()) {
                return hostActivity;
            }
            return context;
        }
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Any exception from the platform check is printed and reported as not being a text
        // editor.
        try {
            return super.onCheckIsTextEditor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // The flag is set only here; onTouchEvent clears it when the finger moves up.
        if (clampedX || clampedY) {
            overScrolled = true;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The check uses getScrollY rather than t, and each change goes to exactly one of the two
        // callbacks.
        if (getScrollY() == 0) {
            if (scrollListener != null) {
                scrollListener.onScrollAtTop(l, t, oldl, oldt);
            }
        } else {
            if (scrollListener != null) {
                scrollListener.onScrollChanged(l, t, oldl, oldt);
            }
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // Fires on every size change, not only the first one.
        if (loadListener != null) {
            loadListener.onLoadComplete(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refresh handling runs only when a fragment is set and allows it, and the direct parent
        // is a SmartRefreshLayout; otherwise the touch passes straight to the platform.
        if (h5Fragment != null && h5Fragment.webViewEnableRefresh()) {
            final ViewParent parent = getParent();
            if (parent instanceof SmartRefreshLayout) {

                final SmartRefreshLayout parentSRL = (SmartRefreshLayout) parent;
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Updated only on down events, so yDiff is measured from the start of the
                    // gesture: down at 300, then a move to 280, gives -20.
                    lastTouchY = event.getY();
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    final float eventY = event.getY();
                    final float yDiff = eventY - lastTouchY;
                    //反方向滑动，禁用
                    if (yDiff < 0) {
                        // Clearing both flags lets a later overscroll dispatch a down event again.
                        overScrolled = false;
                        refreshDispatched = false;
                        parentSRL.setEnabled(false);
                    }
                    // Do not repeat dispatching a down touch event; only dispatch while overscrolled upwards.
                    if (overScrolled && !refreshDispatched && overScrolledUp) {
                        refreshDispatched = true;
                        parentSRL.setEnabled(true);
                        // Create a new down touch event from the current one.
                        MotionEvent touchDown = MotionEvent.obtain(event);
                        touchDown.setAction(MotionEvent.ACTION_DOWN);
                        // Dispatching to itself goes back into onTouchEvent as a down event, which
                        // moves lastTouchY to the current y; the parent then starts its drag from
                        // this point.
                        this.dispatchTouchEvent(touchDown);
                        parentSRL.dispatchTouchEvent(touchDown);
                    }
                }
            }
        }
        // The platform always gets the original event, whether or not the parent was involved.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Set before super, which may call onOverScrolled, so both flags describe the same scroll
        // step; a negative deltaY means scrolling toward the top.
        overScrolledUp = (deltaY < 0);
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }

    public ScrollChangeListener scrollListener;
    public OnLoadCompleteListener loadListener;

    public void setOnScrollChangeListener(ScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    public void setLoadCompleteListener(OnLoadCompleteListener listener) {
        this.loadListener = listener;
    }

    /**
     * onScrollAtTop is called when scrollY is 0, and onScrollChanged for every other position.
     */
    public interface ScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onScrollAtTop(int l, int t, int oldl, int oldt);
    }

    public interface OnLoadCompleteListener {
        void onLoadComplete(WebView wv);
    }
}
