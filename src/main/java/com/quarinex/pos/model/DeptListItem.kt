/*
 * Data holder pairing an optional store code with its store name.
 */
package com.quarinex.pos.model

import params.JsParam

data class DeptListItem(var storeCode:String? = null,
                   var storeName:String? = null) : JsParam
