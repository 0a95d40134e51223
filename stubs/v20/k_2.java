package v20;

import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;

/**
 * Stand-in for SmartRefreshLayout's ScrollBoundaryDecider under the minified name the code imports.
 */
public interface k_2 extends ScrollBoundaryDecider {
}
