/*
 * Declares the callbacks a page implements to supply a layout id, set up views, receive data and
 * bind it.
 */
package base.view

import android.os.Bundle
import android.view.View

/**
 * Page lifecycle callbacks.
 */
interface PageLifecycle {
    fun bindLayoutId(): Int

    fun initView(view: View?)

    fun initData(bundle: Bundle?, savedInstanceState: Bundle? = null)

    fun bindData(savedInstanceState: Bundle? = null)
}
