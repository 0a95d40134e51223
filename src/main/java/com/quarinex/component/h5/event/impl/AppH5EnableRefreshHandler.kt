/*
 * Turns pull-to-refresh on or off for the current H5 fragment. It acts only when the activity is a
 * KidBaseActivity whose currentFragment is a KidH5Fragment, and does nothing otherwise. It sends
 * no reply to the page and always returns null.
 */
package com.quarinex.component.h5.event.impl

import androidx.appcompat.app.AppCompatActivity
import app.h5.bridge.NativeHandler
import app.h5.bridge.NativeNames
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.h5.KidH5Fragment
import com.quarinex.component.h5.event.H52NativeEvent
import app.h5.H5WebViewProvider.NativeEventListener
import params.JsParam

/**
 * 是否可以下拉刷新
 */
class AppH5EnableRefreshHandler : NativeHandler{
    override fun getName(): String {
        return NativeNames.emptyName(this)
    }

    override fun handleEvent(
        activity: AppCompatActivity,
        jsEvent: H52NativeEvent,
        nativeCallback: NativeEventListener?
    ): String? {
        val param = jsEvent.parseObject(Param::class.java)
        // Only 0 enables refresh; for example, 1 or 5 disables it. A null param or a null enable
        // value falls back to 0 and enables refresh.
        var isRefreshEnable = param?.enable ?: 0
        if(activity is KidBaseActivity && activity.currentFragment is KidH5Fragment){
            val fragment = (activity.currentFragment) as KidH5Fragment
            if(isRefreshEnable == 0){
                fragment.enableRefresh()
            }else{
                fragment.disableRefresh()
            }
        }
        return null
    }

    /**
     * An absent enable field defaults to 1, which disables refresh.
     */
    data class Param(var enable:Int? = 1) : JsParam
}
