/*
 * Wraps a non-null list of brand or category entries as a JsParam.
 */
package com.daldenia.app.supplychain.model

import params.JsParam

data class SuppyChainProductBrandOrCategoryList(
    val data: List<SupplyChainProductBrandOrCategory>
) : JsParam
