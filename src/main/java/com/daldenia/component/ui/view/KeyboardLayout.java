/*
 * Detects whether the soft keyboard is showing by comparing the screen height with the bottom of
 * the Activity window's visible frame on every global layout pass. The inner listener is
 * registered in the constructor, re-registered on attach and removed on detach. On each pass it
 * writes keyboardActive and keyboardHeight on the enclosing layout, then notifies the keyboard
 * listener if one is set. The context must be an Activity, or the cast in onGlobalLayout throws.
 */
package com.daldenia.component.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import util.ScreenUtil;

public class KeyboardLayout extends FrameLayout {
    public LayoutListener layoutListener;
    public KeyboardListener keyboardListener;
    public boolean keyboardActive = false;
    /**
     * Written only when the keyboard is detected, so after the keyboard hides it still holds the
     * last detected height.
     */
    public int keyboardHeight = 0;

    public KeyboardLayout(Context context) {
        this(context, null, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutListener = new LayoutListener();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (layoutListener != null) {
            // Removing first keeps the listener from being registered twice, since the constructor
            // already added it.
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDetachedFromWindow();
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public KeyboardListener getKeyboardListener() {
        return keyboardListener;
    }

    public boolean isKeyboardActive() {
        return keyboardActive;
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public int screenHeight = 0;

        public LayoutListener() {}

        public final int getScreenHeight() {
            // Caches the screen height after the first positive result; a zero or negative value
            // from ScreenUtil makes the next call query again.
            if (screenHeight > 0) {
                return screenHeight;
            } else {
                screenHeight = ScreenUtil.getScreenHeight();
                return screenHeight;
            }
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            ((Activity)getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            int heightShouldBeVisibleForAppScreen = getScreenHeight();
            // Example: screen 2000 and r.bottom 1200 give 800, the height covered below the
            // visible frame.
            int statusBarHeightUseSafeArea = heightShouldBeVisibleForAppScreen - r.bottom;

            // More than a quarter of the screen hidden means the keyboard is shown
            boolean isActive = false;
            // 800 > 2000 / 4 = 500, so the keyboard counts as active; with r.bottom 1950 the gap
            // is 50 and it does not.
            if (Math.abs(statusBarHeightUseSafeArea) > heightShouldBeVisibleForAppScreen / 4) {
                KeyboardLayout.this.keyboardHeight = statusBarHeightUseSafeArea;
                isActive = true;
            }

            KeyboardLayout.this.keyboardActive = isActive;

            // Fires on every layout pass, not only on changes, and passes the raw gap even when
            // the keyboard is inactive.
            if (keyboardListener != null) {
                keyboardListener.onKeyboardStateChanged(isActive, heightShouldBeVisibleForAppScreen, statusBarHeightUseSafeArea);
            }
        }

    }

    /**
     * 键盘监听接口
     */
    public interface KeyboardListener {
        void onKeyboardStateChanged(boolean isActive, int screenHeight, int keyboardHeight);
    }
}
