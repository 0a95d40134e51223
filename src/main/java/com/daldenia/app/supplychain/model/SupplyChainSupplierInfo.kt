/*
 * Open, mutable supplier record of name, tenant and credit fields, all nullable strings starting
 * as null.
 */
package com.daldenia.app.supplychain.model

import bean.Bean

open class SupplyChainSupplierInfo : Bean {
    var fullName: String? = null
    var shortName: String? = null
    var tenantId: String? = null
    var creditAvailRat: String? = null
    var creditOccupyRat: String? = null
    var creditPeriodRat: String? = null
    var creditPeriod: String? = null
}
