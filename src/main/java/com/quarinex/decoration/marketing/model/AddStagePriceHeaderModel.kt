/*
 * Declares a class with no members that only implements JsParam.
 */
package com.quarinex.decoration.marketing.model

import params.JsParam

class AddStagePriceHeaderModel  :  JsParam
