/*
 * Supplies a fixed bill state to the base list request for the repeat-check list.
 */
package com.daldenia.app.pick.ui.mvvm.request

import com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillListViewModel

class PdaPickRepeatCheckBillListRequest(
    viewModel: PdaPickRepeatCheckBillListViewModel
): PdaPickBaseBillListRequest<PdaPickRepeatCheckBillListViewModel>(viewModel) {

    /**
     * The return value is always 1, whatever the view model's state is.
     */
    override fun getBillState(): Int {
        return 1
    }
}
