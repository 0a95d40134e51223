/*
 * Mutable cart line pairing a supplier's goods code, SKU, name and barcode with the tenant's own
 * code and SKU, plus a nullable check state.
 */
package com.daldenia.app.supplychain.model.param

import bean.Bean

class SupplyChainCartProductInfoParam(
    var supplierGoodsCode: String? = null,
    var supplierSkuId: String? = null,
    var supplierGoodsName: String? = null,
    var supplierGoodsBarCode: String? = null,
    var tenantGoodsCode: String? = null,
    var tenantSkuId: String? = null,
    var checkState: Int? = null,
) : Bean
