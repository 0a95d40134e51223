package cartdata

import com.daldenia.app.supplychain.model.SupplyChainCartInfo

/**
 * The cart as SupplyChainCartProcessor.classifyCartInfo sorts it: the cart with its rows grouped
 * (normal, the lost title, lost and sold-out suppliers) and the amount in the cart per goods key.
 */
data class CartResult(
    val supplyCartInfo: SupplyChainCartInfo?,
    val cartProductCountMap: Map<String, Int>
)
