/*
 * Holds an optional department code and keyword, both defaulting to null.
 */
package com.daldenia.app.pda.shift.model

import bean.Bean

public class PdaShiftQueryByLocationRequest(
    var deptCode: String? = null,
    var keyWord: String? = null
) : Bean
