package com.daldenia.app.veltevel.model

import bridge.JsParam

/**
 * Carries the jump URL; url is null when the response omits it.
 */
class VelteVelModel constructor(
    val url : String?
) : JsParam
