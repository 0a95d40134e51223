/*
 * Nullable store code and name, carried together as a JsParam.
 */
package com.quarinex.home.model

import params.JsParam

data class StoreInfo(var storeCode:String? = null,var storeName:String? = null):JsParam
