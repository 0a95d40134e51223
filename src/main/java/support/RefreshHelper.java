package support;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;

/**
 * Reloads a refreshable list screen from its first page, as a pull down does.
 */
public final class RefreshHelper {

    private RefreshHelper() {
    }

    public static void refresh(BaseRecyclerRefreshActivity activity) {
        activity.onRefresh(activity.getRefreshLayout());
    }
}
