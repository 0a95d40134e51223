package v20;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout under the minified name the code imports, with the
 * minified calls made on it (L finishRefresh, Z setOnRefreshListener, f setOnMultiPurposeListener,
 * W over-scroll drag).
 */
public interface j_2 extends RefreshLayout {
    RefreshLayout L();

    RefreshLayout Z(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener);

    RefreshLayout f(com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener listener);

    RefreshLayout W(boolean enabled);
}
