package stack

import app.pda.permission2.PermissionConfig
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity
import com.daldenia.app.pda.ui.mvvm.viewmodel.PdaAllocateGlobalStateViewModel

/**
 * The state the allocation screens share while an allocation is open: the permission flags, the
 * global view model of the home screen and the goods handed from one screen to the next. One
 * holder for the app; the home screen releases it when it closes.
 */
class ActivityStackHolder private constructor() {
    var params = PermissionConfig()
        private set

    private var globalViewModel: PdaAllocateGlobalStateViewModel? = null

    /** The home screen's global view model, also reached as getViewModel() / setViewModel(). */
    var viewModel: PdaAllocateGlobalStateViewModel?
        @JvmName("viewModelValue") get() = globalViewModel
        @JvmName("viewModelValue") set(value) {
            globalViewModel = value
        }

    fun getViewModel(): PdaAllocateGlobalStateViewModel? = globalViewModel

    fun setViewModel(viewModel: PdaAllocateGlobalStateViewModel?) {
        globalViewModel = viewModel
    }

    var allocateInDetails: PdaAllocateInProductScanActivity.ProductEditParameter? = null
    var allocateOutDetails: PdaAllocateOutProductEditActivity.ProductEditParameter? = null

    /** Drops the permissions, the view model and the goods in hand. */
    fun release() {
        params = PermissionConfig()
        globalViewModel = null
        allocateInDetails = null
        allocateOutDetails = null
    }

    /** Hands out the one holder: ActivityStackHolder.get(), and .instance/.current/.config.get(). */
    companion object {
        private val holder = ActivityStackHolder()

        @JvmStatic
        fun get(): ActivityStackHolder = holder

        val instance: Companion get() = this
        val current: Companion get() = this
        val config: Companion get() = this
    }
}
