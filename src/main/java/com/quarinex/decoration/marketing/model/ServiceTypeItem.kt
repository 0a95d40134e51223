/*
 * A named, selectable tab-like item whose selected flag drives data binding and which can build a
 * Fragment from a stored class.
 */
package com.quarinex.decoration.marketing.model

import android.os.Bundle
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.fragment.app.Fragment
import params.JsParam
import cn.udesk.BR
import app.log.Logger

class ServiceTypeItem(var name: String) : BaseObservable(), JsParam {
    private var fragment: Class<out Fragment>? = null

    @get:Bindable
    var selected = false
        set(selected) {
            field = selected
            notifyPropertyChanged(BR.selected)
        }

    /**
     * Builds a new fragment through the class's no-arg constructor and attaches the bundle. If no
     * class was set or construction throws, it logs and returns a plain Fragment without the
     * bundle.
     */
    fun getInstanceFragment(bundle: Bundle?): Fragment {
        try {
            val instance = fragment!!.newInstance()
            instance.arguments = bundle
            return instance
        } catch (e: Exception) {
            Logger.debug("getInstanceFragment", e)
        }
        return Fragment()
    }

    fun setFragment(fragment: Class<out Fragment>?) {
        this.fragment = fragment
    }
}
