package app.supplychain.cart

import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel

/**
 * Holds the supply chain home's view model while the home screen lives, so that the screens it opens
 * (cart confirm, goods bind, order success) read and post to the same cart and flags. The callers reach
 * it as mPartialViewModel, liveData and store.
 */
class SupplyChainDataStore private constructor() {

    var homeViewModel: SupplyChainHomeViewModel? = null

    val mPartialViewModel: SupplyChainHomeViewModel
        get() = homeViewModel!!

    val liveData: SupplyChainHomeViewModel
        get() = mPartialViewModel

    val store: SupplyChainHomeViewModel
        get() = mPartialViewModel

    fun clear() {
        homeViewModel = null
    }

    companion object {
        private val INSTANCE = SupplyChainDataStore()

        @JvmStatic
        fun getInstance(): SupplyChainDataStore = INSTANCE
    }
}
