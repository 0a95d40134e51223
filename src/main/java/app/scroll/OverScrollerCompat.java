/*
 * Adapts android.widget.OverScroller to the ScrollerCompat interface for API 9 and up, forwarding
 * fling, stopping and position queries straight to one OverScroller made in the constructor. Only
 * computeScrollOffset adds logic, and that logic is driven by the needsReset flag.
 */
package app.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class OverScrollerCompat extends ScrollerCompat {
    /**
     * Starts false and is public, so outside code can set it; computeScrollOffset clears it after
     * the extra step, so that step runs once each time the flag is set.
     */
    public boolean needsReset;
    public OverScroller scroller;

    public OverScrollerCompat(Context context) {
        this.needsReset = false;
        this.scroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        // When flagged, run one extra computation step before reporting the result
        if (this.needsReset) {
            this.scroller.computeScrollOffset();
            this.needsReset = false;
        }
        return this.scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean finished) {
        this.scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return this.scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return this.scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return this.scroller.isFinished();
    }
}
