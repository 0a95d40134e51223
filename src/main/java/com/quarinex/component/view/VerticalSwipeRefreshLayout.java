/*
 * Swipe-to-refresh layout that stops intercepting a gesture once its total horizontal movement
 * exceeds its total vertical movement, so children receive horizontal swipes.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    public float  lastX;
    public float  lastY;
    public float  totalDeltaX;
    public float  totalDeltaY;
	
	public VerticalSwipeRefreshLayout(Context context) {
		super(context);
	}
	
	public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	        	// Totals restart with each new gesture.
	        	totalDeltaX = totalDeltaY = 0.0f;
	            lastX = ev.getX();
	            lastY = ev.getY();
	            break;
	
	        case MotionEvent.ACTION_MOVE:
	            final float x = ev.getX();
	            final float y = ev.getY();
	
	            // Absolute steps are summed, so back-and-forth movement all counts: x moves of +10
	            // then -10 give a total of 20.
	            totalDeltaX += Math.abs(x - lastX);
	            totalDeltaY += Math.abs(y - lastY);
	
	            lastX = x;
	            lastY = y;
	
	            // Returning false hands the event to the children; a tie or larger vertical total
	            // falls through to the normal refresh handling.
	            if(totalDeltaX > totalDeltaY) {
	            	return false;
	            }
	            break;
	    }
	    return super.onInterceptTouchEvent(ev);
	}
	
}
