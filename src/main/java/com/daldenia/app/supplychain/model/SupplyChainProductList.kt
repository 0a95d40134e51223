/*
 * Wraps a nullable product list; a missing data field stays null.
 */
package com.daldenia.app.supplychain.model

import bean.Bean

data class SupplyChainProductList(
    val data: List<SupplyChainProductInfo>? = null
) : Bean
