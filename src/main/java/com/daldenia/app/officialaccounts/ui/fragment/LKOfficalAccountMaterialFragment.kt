/*
 * Configures an AppFlutterFragment with a light status bar, a fixed container URL and a cache of
 * child views found by id, which lasts only as long as the fragment's view.
 */
package com.daldenia.app.officialaccounts.ui.fragment

import android.view.View
import statusbar.StatusBarUtils
import com.daldenia.app.flutter.activity.AppFlutterFragment

class LKOfficalAccountMaterialFragment : AppFlutterFragment() {

    val viewCache = mutableMapOf<Int, View>()

    override fun setTranslucentStatusBar() {
        activity?.let {
            StatusBarUtils.setLightMode(it)
        }
    }

    override fun getContainerUrl(): String {
        return "fluttermastermaterial"
    }

    // 清除View缓存
    fun clearViewCache() {
        viewCache.clear()
    }

    // 从缓存获取View
    fun getCachedView(id: Int): View? {
        // On a cache miss the current view is searched; a null result, from no view or no match,
        // is not cached, so the next call searches again.
        return viewCache[id] ?: run {
            view?.findViewById<View>(id)?.also { viewCache[id] = it }
        }
    }

    /**
     * Clearing here drops references to the destroyed view's children, so a recreated view is
     * searched afresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 清理View缓存
        clearViewCache()
    }
}
