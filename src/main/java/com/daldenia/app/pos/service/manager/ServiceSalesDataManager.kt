/*
 * A process-wide holder for the current service-sale session: the main view model plus the uid,
 * posid and companyid strings. It is registered as a lifecycle observer and clears itself on
 * destroy. Because reset also drops the shared instance, the next get() builds a fresh holder.
 */
package com.daldenia.app.pos.service.manager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesMainViewModel

class ServiceSalesDataManager private constructor() : DefaultLifecycleObserver {

    var serviceSalesMainViewModel: ServiceSalesMainViewModel? = null
    var uid: String = ""
    var posid: String = ""
    var companyid: String = ""
    var groupType: Int = 1

    fun reset() {
        serviceSalesMainViewModel = null
        instance = null
        uid = ""
        posid = ""
        companyid = ""
    }

    override fun onDestroy(owner: LifecycleOwner) {
        reset()
        super.onDestroy(owner)

    }

    companion object {
        private var instance: ServiceSalesDataManager? = null

        fun ensureInstance(): ServiceSalesDataManager? {
            if (instance == null) {
                instance = ServiceSalesDataManager()
            }

            return instance
        }

        /**
         * Only get is synchronized, so calling ensureInstance directly does not take the lock.
         */
        @Synchronized
        fun get(): ServiceSalesDataManager {
            return ensureInstance()!!
        }
    }

}
