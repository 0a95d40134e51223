package z20;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * Stand-in for SmartRefreshLayout's SimpleMultiPurposeListener under the minified name the code
 * extends: C is its header move (onHeaderMoving), heard with the minified RefreshHeader (v20.g_2).
 */
public class g_2 extends SimpleMultiPurposeListener {

    public void C(v20.g_2 header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        C(header instanceof v20.g_2 ? (v20.g_2) header : null, isDragging, percent, offset, headerHeight, maxDragHeight);
    }
}
