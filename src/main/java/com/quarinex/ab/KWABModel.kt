/*
 * Describes one experiment as a JsParam: version, type, platform and function-area codes, an id,
 * start and end times kept as strings, a validity string, and nested parameter and rule objects,
 * all nullable.
 */
package com.quarinex.ab

import params.JsParam

class KWABModel : JsParam {

    var appversion: String? = null       //版本
    var type: Int? = null                 //试验类别
    var os: Int? = null                  //平台
    var funtype: Int? = null             //首页功能区
    var abid: String? = null              //活动ID
    var startTime: String? = null        //试验开始时间
    var endTime: String? = null           //试验结束时间
    var valid: String? = null             //是否有效
    var param: KWABParamModel? = null
    var rule: KWABRuleModel? = null

    /**
     * Nested param and rule print through their own toString overrides.
     */
    override fun toString(): String {
        return "KWABModel(appversion=$appversion, type=$type, os=$os, funtype=$funtype, abid=$abid, startTime=$startTime, endTime=$endTime, valid=$valid, param=$param, rule=$rule)"
    }
}
