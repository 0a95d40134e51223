/*
 * Holds one image URL, empty by default, and supports Java serialization.
 */
package com.daldenia.app.officialaccounts.model

import bean.Bean
import java.io.Serializable

data class LKOfficialAccountImage(
    var url:String = ""
):Serializable,Bean
