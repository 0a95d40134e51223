/*
 * Carries the nullable URL that the jump-URL request reads from its response data.
 */
package com.daldenia.app.veltevel.model

import params.JsParam

class VelteVelModel constructor(
    val url : String?
) : JsParam
