/*
 * Fallback ScrollerCompat built on the plain android.widget.Scroller, created once in the
 * constructor; every override forwards directly to it, so behavior matches Scroller apart from
 * fling.
 */
package app.scroll;

import android.content.Context;
import android.widget.Scroller;

public class ScrollerCompatImpl extends ScrollerCompat {
    public Scroller scroller;

    public ScrollerCompatImpl(Context context) {
        this.scroller = new Scroller(context);
    }

    /**
     * Returns true while the scroll or fling is still running; it must be called on each frame so
     * that getCurrX and getCurrY report updated positions.
     */
    @Override
    public boolean computeScrollOffset() {
        return this.scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // Scroller has no overscroll support, so overX and overY are ignored
        this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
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
