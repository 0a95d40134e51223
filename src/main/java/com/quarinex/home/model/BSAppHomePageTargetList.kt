/*
 * Holds a nullable list of target models that can be passed as a JsParam.
 */
package com.quarinex.home.model

import params.JsParam

class BSAppHomePageTargetList:JsParam {

    var list:List<BSAppHomePageTargetModel>? = null

}
