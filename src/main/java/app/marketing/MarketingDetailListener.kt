/*
 * Defines a callback that receives a chosen, possibly null, salable marketing detail, alongside
 * two shared integer constants.
 */
package app.marketing

import com.quarinex.decoration.marketing.model.SalableMarketingDetail

interface MarketingDetailListener {

    companion object {
        const val PERMISSION_MODE = 2
        const val PERMISSION_TYPE = 3
    }

    fun onChooseSalableMarketingDetail(salableMarketingDetail: SalableMarketingDetail?)
}
