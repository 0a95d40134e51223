/*
 * Carries a single nullable count for a page of allocation bills, defaulting to 0.
 */
package com.daldenia.app.pda.model

import bean.Bean

data class PdaAllocateBillPageRecord(
    var count: Int? = 0,
) : Bean
