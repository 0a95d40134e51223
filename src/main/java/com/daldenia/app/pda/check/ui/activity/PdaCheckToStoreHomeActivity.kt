/*
 * Inbound check-and-store home screen: gives the title, reports direction 1, and opens the
 * add-bill screen with request code 10002 and the optional bill.
 */
package com.daldenia.app.pda.check.ui.activity

import com.daldenia.app.pda.model.PdaBill
import router.Route

@Route(path = ["padchecktostorehome"])
class PdaCheckToStoreHomeActivity : PdaCheckHomeBaseActivity() {
    override fun getPageTitle(): String {
        return "验收入库"
    }

    override fun getBillDirection() = 1

    override fun startAddBillActivity(pdaBill: PdaBill?) {
        PdaCheckToStoreAddBillActivity.Companion.launch(this, 10002, pdaBill)
    }
}
