/*
 * Top-level cart payload holding supplier groups; the list starts empty.
 */
package com.daldenia.app.supplychain.model.param

import bean.Bean

data class SupplyChainCartSupplierListParam(
    val supplierList: MutableList<SupplyChainCartSupplierInfoParam> = arrayListOf(),
) : Bean
