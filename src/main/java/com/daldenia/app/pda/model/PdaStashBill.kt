/*
 * Groups one allocate bill with its list of detail items, both nullable.
 */
package com.daldenia.app.pda.model

import bean.Bean

class PdaStashBill :Bean{
    var bill: PdaAllocateBill?=null
    var sourceList:MutableList<PdaAllocateDetailItem>?=null
}
