package com.quarinex.template.v3.model.pagedata

import params.JsParam

/**
 * disable is a nullable Boolean, so absent stays distinct from false.
 */
data class CmsShareInfo(
    var channel: List<String>? = null,
    var desc: String? = null,
    var disable: Boolean? = null,
    var imgUrl: String? = null,
    var link: String? = null,
    var title: String? = null,
    /** The mini program card's picture, read by the H5 poster screen. */
    @JvmField var miniProgramImgUrl: String? = null
) : JsParam
