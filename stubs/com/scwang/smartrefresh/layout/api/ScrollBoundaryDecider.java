/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider),
 * which the registry does not serve, under the minified member names the code implements: b(content)
 * whether the content is at its top so that a pull refreshes, a(content) whether it is at its
 * bottom so that a pull loads more.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {

    boolean a(View content);

    boolean b(View content);
}
