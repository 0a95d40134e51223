package v20;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Stand-in for SmartRefreshLayout's RefreshHeader under the minified name the code imports.
 */
public interface g_2 extends RefreshHeader {
}
