/*
 * Holds a nullable PdaAllocateBillPageRecord together with a nullable list of PdaAllocateBill
 * entries.
 */
package com.daldenia.app.pda.model

import bean.Bean

data class PdaAllocateBillResult(var pageCond: PdaAllocateBillPageRecord?,
                                 var list:List<PdaAllocateBill>?) : Bean
