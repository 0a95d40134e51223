/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider),
 * which the registry does not serve: canRefresh(content) whether the content is at its top so that
 * a pull refreshes, canLoadMore(content) whether it is at its bottom so that a pull loads more.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {

    boolean canLoadMore(View content);

    boolean canRefresh(View content);
}
