package com.quarinex.decoration.marketing.model

import base.JsParam

/**
 * Has no members of its own; only its JsParam type is used.
 */
class AddStagePriceFooterModel  : JsParam
