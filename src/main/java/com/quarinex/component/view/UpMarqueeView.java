/*
 * Shows the entries of a string list one at a time, cycling through them on a timer with in and
 * out animations from the superclass. After the first layout it shows the current entry, starts
 * the in-animation and posts a runnable that starts the out-animation `interval` ms later. Each
 * animation-end callback advances the index, shows the next entry and schedules the next cycle.
 * Detaching cancels the pending runnable and saves the index; the next attach restores that index
 * and posts the runnable again.
 */
package com.quarinex.component.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 向上滚动的跑马灯
 */

public class UpMarqueeView extends UpMarqueeTextView {
    /**
     * Position in textList of the entry on screen; it may briefly pass the end, because updateText
     * wraps it back to 0.
     */
    public int currentIndex = 0;
    /**
     * setMarqueeText replaces its contents with clear and addAll rather than assigning a new list.
     */
    public CopyOnWriteArrayList<String> textList;
    /**
     * Default delay in milliseconds between the start of an in-animation and the start of the
     * out-animation.
     */
    public final int defaultInterval = 5000;
    public int interval = defaultInterval;

    /**
     * textList的size
     */
    public int textCount;
    /**
     * Written on detach and read back on the next attach, so the cycle resumes on the same entry.
     */
    public int savedIndex;
    /**
     * True only between a detach and the next attach; the first attach does not post a cycle,
     * because the layout listener starts it.
     */
    public boolean restartOnAttach = false;

    public UpMarqueeView(Context context) {
        super(context);
        setupViews();
    }

    public UpMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    /**
     * Posted with `interval` delay by scheduleNext and onAttachedToWindow; running it starts the
     * out-animation.
     */
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            startScroll();
        }
    };

    public final void startScroll() {
        // The out animator is created on first use and reused after that.
        if (outAnimator == null) {
            initOutAnimator();
        }
        outAnimator.start();
    }

    public final void setupViews() {
        textList = new CopyOnWriteArrayList<>();

        // The listener removes itself, so only the first layout shows text and starts the cycle.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                updateText();
                scheduleNext();
            }
        });
    }

    /**
     * An empty list or a textCount of 0 clears the text; an index past the end wraps, e.g. with 3
     * entries an index of 3 shows entry 0.
     */
    public final void updateText() {
        if (textList == null || textList.size() == 0 || textCount == 0) {
            setText(null, TextView.BufferType.NORMAL);
            return;
        }
        if (currentIndex >= textList.size()) {
            currentIndex = 0;
        }
        setText(textList.get(currentIndex), TextView.BufferType.NORMAL);
    }

    /**
     * Same steps as updateText, but the parameter shadows the field, so the wrapped value is
     * written back to currentIndex.
     */
    private void setShowText(int currentIndex) {
        if (textList == null || textList.size() == 0 || textCount == 0) {
            setText(null, TextView.BufferType.NORMAL);
            return;
        }
        if (currentIndex >= textList.size()) {
            currentIndex = 0;
        }
        this.currentIndex = currentIndex;
        setText(textList.get(currentIndex), TextView.BufferType.NORMAL);
    }

    /**
     * Starts the in-animation now and queues the out-animation `interval` ms later; each call
     * posts another runnable.
     */
    public final void scheduleNext() {
        if (inAnimator == null) {
            initInAnimator();
        }
        inAnimator.start();
        postDelayed(scrollRunnable, interval);
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        // Advance first, then updateText wraps the index, so the listener gets the wrapped value:
        // with 3 entries, index 2 becomes 3, then 0, and 0 is reported.
        currentIndex++;
        updateText();
        scheduleNext();
        if (this.indexChangedListener != null) {
            this.indexChangedListener.onIndexChanged(currentIndex);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a view that was detached and attached again restores savedIndex and posts the next
        // out-animation.
        if (restartOnAttach) {
            setShowText(savedIndex);
            postDelayed(scrollRunnable, interval);
        }
        //restore
        restartOnAttach = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        restartOnAttach = true;
        savedIndex = currentIndex;
        // Removing the pending runnable stops an out-animation from starting while the view is off
        // screen.
        removeCallbacks(scrollRunnable);
        clearAnimation();
    }

    /**
     * Copies the given entries; a null list leaves the list empty. The index resets to 0, but the
     * text on screen changes only at the next updateText.
     */
    public void setMarqueeText(ArrayList<String> arrayList) {
        if (textList == null) {
            textList = new CopyOnWriteArrayList<>();
        }
        textList.clear();
        if (arrayList != null) {
            this.textList.addAll(arrayList);
        }

        textCount = textList.size();
        currentIndex = 0;
    }

    /**
     * Read at each postDelayed call, so a runnable already queued keeps its old delay.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Called from onAnimationEnd with the index after it has wrapped.
     */
    public interface OnIndexChangedListener {
        void onIndexChanged(int index);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
