package v20;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout under the minified name the code imports.
 */
public interface j_2 extends RefreshLayout {
}
