/*
 * Outer vertical RecyclerView that passes one vertical gesture between itself and an inner page
 * view held by a ViewPager in its last child, and logs touch handling. During touch drags,
 * dispatchNestedPreScroll sends downward movement to the inner view once this list is at its
 * bottom. It sends upward movement to the inner view while that view can still rise, and the
 * remainder goes to the nested-scrolling parent. Flings bypass RecyclerView's own fling:
 * dispatchNestedPreFling starts an OverScroller, and computeScroll applies each frame's delta with
 * the same routing. ACTION_DOWN cancels a running fling, and cancel events, dispatch results and
 * intercept results are logged.
 */
package com.quarinex.home.view.multirecyclerview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.OverScroller

import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

import com.quarinex.home.R

class OuterRecyclerView3 : androidx.recyclerview.widget.RecyclerView {

    /**
     * Private fling animator, started from Y 0 by startFling and polled in computeScroll.
     */
    private val scroller: OverScroller

    /**
     * Scratch consumed array for the parent call, zeroed before each use.
     */
    private val nestedScrollOffset = IntArray(2)

    /**
     * Scroller Y already turned into scrolling; the next frame applies only the difference.
     */
    private var scrollOffset = 0

    public override fun computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            val currY = this.scroller.currY
            // Example: scrollOffset 100 and currY 140 give i 40 to scroll this frame.
            val i = currY - this.scrollOffset
            this.scrollOffset = currY
            val findInnerScrollTarget = this.findInnerScrollTarget()
            if (i > 0) {
                // Scrolling down fills this list first, then moves on to the inner page.
                if (canScrollVertically(1)) {
                    scrollBy(0, i)
                } else if (findInnerScrollTarget != null) {
                    findInnerScrollTarget.scrollBy(0, i)
                }
            }
            if (i < 0) {
                // Scrolling up empties the inner page first, then this list.
                if (findInnerScrollTarget != null && findInnerScrollTarget.canScrollVertically(-1)) {
                    findInnerScrollTarget.scrollBy(0, i)
                } else {
                    scrollBy(0, i)
                }
            }
            invalidate()
        }
        super.computeScroll()
    }



    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        var findInnerScrollTarget: View?
        var z = true
        var scrolledInner = false
        // Non-touch scroll types skip the inner routing entirely.
        if (type == ViewCompat.TYPE_TOUCH) {
            // The inner page takes a downward drag only when this list cannot scroll further down.
            findInnerScrollTarget = if (dy <= 0 || canScrollVertically(1)) {
                null
            } else {
                this.findInnerScrollTarget()
            }
            if (findInnerScrollTarget != null) {
                findInnerScrollTarget.scrollBy(0, dy)
                consumed?.set(1, dy)
                scrolledInner = true
            }
            // For dy below 0 the first branch always yields null, so this is the only upward path
            // to the inner page.
            if (dy < 0) {
                findInnerScrollTarget = this.findInnerScrollTarget()
                if (findInnerScrollTarget != null && findInnerScrollTarget.canScrollVertically(-1)) {
                    findInnerScrollTarget.scrollBy(0, dy)
                    consumed?.set(1, dy)
                    scrolledInner = true
                }
            }
        }
        nestedScrollOffset.fill(0)
        // Example: dy -25 with an inner page that can rise sets consumed[1] to -25, and the parent
        // gets 0.
        val dispatchNestedPreScroll: Boolean =
            super.dispatchNestedPreScroll(
                dx,
                dy - (consumed?.get(1) ?: 0),
                nestedScrollOffset,
                offsetInWindow,
                type
            )
        if (consumed != null) {
            // The parent's share is added on top of the inner page's share.
            consumed[1] += nestedScrollOffset[1]
        }
        // True when the inner page scrolled or the parent consumed something.
        if (!scrolledInner && !dispatchNestedPreScroll) {
            z = false
        }
        return z
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        // Always true, so RecyclerView's own fling never runs and the custom scroller replaces it.
        startFling(velocityY)
        return true
    }


    private fun findInnerScrollTarget(): View? {
        // For an empty list the index is -1 and getChildAt returns null, so no target is found.
        val childAt: View? = getChildAt(childCount - 1)
        if (childAt is ViewGroup) {
            // Only the second child is checked, and only if it is the ViewPager with id fl_cards.
            val childAt2: View? = childAt.getChildAt(1)
            if (childAt2 is ViewPager) {
                if (childAt2.id == R.id.fl_cards) {
                    // Returns whichever view carries the current page's tag, without checking that
                    // it can scroll.
                    return childAt2.findViewWithTag<View>("inner_" + childAt2.currentItem)
                }
            }
        }
        return null
    }



    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Logs cancel events before normal dispatch.
        if (ev != null && ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            Log.e("tao", "cancel")
        }
        // A finger down stops a running fling before the touch is handled.
        if (ev != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (!scroller.isFinished) {
                scroller.abortAnimation()
            }
        }
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        Log.e("tao", "dispatchTouchEvent-->$dispatchTouchEvent")
        return dispatchTouchEvent
    }



    private fun startFling(velocityY: Float) {
        // The fling restarts at Y 0, so the stored offset must restart too.
        this.scrollOffset = 0
        // Moves along Y only, with no bounds; scrollBy stops having effect at the ends of the
        // lists.
        scroller.fling(0, 0, 0, velocityY.toInt(), 0, 0, Int.MIN_VALUE, Int.MAX_VALUE)
        invalidate()
    }

    /**
     * Delegates to RecyclerView and logs whether it intercepted the event.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        val onInterceptTouchEvent = super.onInterceptTouchEvent(e)
        Log.e("tao", "onInterceptTouchEvent-->$onInterceptTouchEvent")
        return onInterceptTouchEvent
    }

    /**
     * Only the context-plus-attributes constructor exists; the curve maps f 0.2 to about 0.672.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // Quintic ease-out interpolation
        this.scroller = OverScroller(
            context,
            Interpolator { f ->
                val f2 = f - 1.0f
                f2 * f2 * f2 * f2 * f2 + 1.0f
            })
    }
}
