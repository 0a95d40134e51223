/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader), which the
 * registry does not serve: the header that a multi-purpose listener hears moving.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
