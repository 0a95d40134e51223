/*
 * Lazily created singleton holding a GroupBuyingViewModel reference that other code can reach. As
 * a lifecycle observer, its owner's onDestroy clears that reference and the singleton, so the next
 * get() builds a fresh instance.
 */
package com.quarinex.decoration.marketing.manager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel

class DecorationDataManager private constructor() : DefaultLifecycleObserver {

    companion object {
        private var instance: DecorationDataManager? = null
        /**
         * Not locked itself; only get() holds the monitor.
         */
        private fun getOrCreateInstance(): DecorationDataManager {
            if (instance == null) {
                instance = DecorationDataManager()
            }
            return instance!!
        }


        @Synchronized
        fun get(): DecorationDataManager {
            return getOrCreateInstance()
        }
    }

    var groupBuyingViewModel: GroupBuyingViewModel? = null

    fun release() {
        groupBuyingViewModel = null
        instance = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
        super.onDestroy(owner)
    }
}
