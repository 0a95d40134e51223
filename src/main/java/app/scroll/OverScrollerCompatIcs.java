/*
 * For API 14 and up: the same OverScroller wrapper, but computeScrollOffset skips the needsReset
 * extra step and leaves the flag untouched.
 */
package app.scroll;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public class OverScrollerCompatIcs extends OverScrollerCompat {
    public OverScrollerCompatIcs(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return this.scroller.computeScrollOffset();
    }
}
