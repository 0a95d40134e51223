/*
 * On confirm, empties the add-bill screen's adapter and strips the current bill of its order bill
 * number and new detail lines, then has the handler open the order list for the given bill; cancel
 * does nothing.
 */
package com.daldenia.app.pda.check.ui.activity

import com.daldenia.app.pda.model.PdaBill
import callback.ConfirmCallback

 class ClearBillConfirmListener(private val activity: PdaCheckToStoreAddBillActivity, private val handler: PdaCheckToStoreAddBillActivity.ClickHandler, private val bill: PdaBill) : ConfirmCallback {
    override fun onConfirm() {
        activity.adapter.clear()
        // The bill is changed in place and posted again; when the value is null, null is posted.
        activity.pageViewModel.bill.postValue(
                activity.pageViewModel.bill.value?.apply {
                    this.orderBillNumber = null
                    this.newDetailList?.clear()
                })

        handler.openOrderList(bill)
    }

    override fun onCancel() {
    }

}
