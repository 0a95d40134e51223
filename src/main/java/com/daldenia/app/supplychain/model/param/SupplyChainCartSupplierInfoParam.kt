/*
 * Groups one supplier's cart goods with its code, tenant id and delivery date.
 */
package com.daldenia.app.supplychain.model.param

import bean.Bean

data class SupplyChainCartSupplierInfoParam(
    val supplierCode: String? = null,
    val supplierTenantId: String? = null,
    val deliveryDate: String? = null,
    val goodsList: MutableList<SupplyChainCartProductInfoParam> = arrayListOf(),
) : Bean
