package com.daldenia.component.location.model

import bean.Bean

/**
 * The answer of the place (reverse-geocoding) query: status 0 means success.
 */
data class AppTencentPoiContent(
    var status: Int? = null,
    var message: String? = null,
    var request_id: String? = null,
    var result: AppTencentPoiResut? = null
) : Bean
