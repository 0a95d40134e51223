/*
 * Configures the base detail request for scene 2, so it uses the repeat-check bill-info path and
 * submits type 2.
 */
package com.daldenia.app.pick.ui.mvvm.request

import com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillDetailViewModel

/**
 * 复核单详情
 */
class PdaPickRepeatCheckBillDetailRequest(
    viewModel: PdaPickRepeatCheckBillDetailViewModel
): PdaPickBaseDetailRequest<PdaPickRepeatCheckBillDetailViewModel>(viewModel) {

    /**
     * This value also goes out as pageSign in loads and repeat-check submits.
     */
    override fun getPageScene(): Int {
        return 2
    }
}
