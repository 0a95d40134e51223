/*
 * A ConstraintLayout that is its own LifecycleOwner, with a lazily built LifecycleRegistry driven
 * by the view's window attachment and by setData. Attaching to a window or receiving data moves
 * the registry to CREATED, and detaching moves it to DESTROYED. Subclasses supply the rest of
 * CmsView.
 */
package com.quarinex.template.v3.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.quarinex.template.model.CmsModel
import config.CmsDisplayConfig
import com.quarinex.template.activity.view.CmsViewListener

abstract class CmsLifecycleView(context: Context) : ConstraintLayout(context, null, 0), CmsView, LifecycleOwner {

    /**
     * Exposing the Lazy itself lets callers check isInitialized() without forcing the registry to
     * be built.
     */
    @JvmField
    val registryLazy = lazy { LifecycleRegistry(this) }

    private val mRegistry: LifecycleRegistry
        get() = registryLazy.value

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This class only ever sets CREATED and DESTROYED, so observers waiting for STARTED or
        // RESUMED are never triggered from here.
        if (mRegistry.currentState != Lifecycle.State.CREATED) {
            mRegistry.currentState = Lifecycle.State.CREATED
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override fun setData(model: CmsModel?, adapter: CmsDisplayConfig?, cmsViewListener: CmsViewListener?) {
        // Data can arrive before attachment, so the view already reports CREATED when it is bound.
        if (mRegistry.currentState != Lifecycle.State.CREATED) {
            mRegistry.currentState = Lifecycle.State.CREATED
        }
    }

    override val lifecycle: Lifecycle
        get() = mRegistry
}
