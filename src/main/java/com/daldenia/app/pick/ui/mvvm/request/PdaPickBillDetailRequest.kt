/*
 * Configures the base detail request for scene 1 and turns on the bill cache, which makes it the
 * only subclass shown that reads stored bills.
 */
package com.daldenia.app.pick.ui.mvvm.request

import com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillDetailViewModel

class PdaPickBillDetailRequest(
    viewModel: PdaPickBillDetailViewModel
): PdaPickBaseDetailRequest<PdaPickBillDetailViewModel>(viewModel) {

    /**
     * Allows loadBillInfoFromCache to use the stored bill while loadingState is true.
     */
    override fun isCacheEnable(): Boolean {
        return true
    }

    override fun getPageScene(): Int {
        return 1
    }
}
