package refreshlistener;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * A listener of the refresh header's moves (SmartRefreshLayout's SimpleMultiPurposeListener):
 * screens override onHeaderMoving to follow the pull.
 */
public class RefreshMoveListener extends SimpleMultiPurposeListener {
}
