/*
 * Return-to-factory variant of the check home screen. It gives bill direction -1 and its own
 * title, and opens the refund add-bill screen with request code 10002.
 */
package com.daldenia.app.pda.check.ui.activity

import com.daldenia.app.pda.model.PdaBill
import router.Route

@Route(path = ["pdacheckrefundhome"])
class PdaCheckRefundHomeActivity : PdaCheckHomeBaseActivity() {

    override fun startAddBillActivity(pdaBill: PdaBill?) {
        PdaCheckRefundAddBillActivity.navigate(
            this,
            10002,
            pdaBill
        )
    }

    override fun getBillDirection(): Int {
        return -1
    }

    override fun getPageTitle(): String {
        return "退货返厂"
    }
}
