/*
 * Configures the base detail request for scene 3, the stage for sending bill numbers.
 */
package com.daldenia.app.pick.ui.mvvm.request

import com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickSendProductViewModel

class PdaPickSendProductRequest(
    viewModel: PdaPickSendProductViewModel
): PdaPickBaseDetailRequest<PdaPickSendProductViewModel>(viewModel) {

    /**
     * Scene 3 uses the ordinary bill-info path and submits type 2.
     */
    override fun getPageScene(): Int {
        return 3
    }
}
