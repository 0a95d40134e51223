/*
 * Holds WeWork settings as a JsParam and checks them either as a server-loaded cache or as a
 * complete local configuration.
 */
package com.quarinex.kwmoduleshare.model

import android.text.TextUtils

import params.JsParam

class WeWorkConfigModel : JsParam {
    var corp_id: String? = null
    var schema: String? = null
    var agent_id: String? = null
    var loadFromServer: Boolean = false
    var platformNum: String? = null
    /**
     * Valid only when the values were loaded from the server and platformNum equals the argument;
     * a null platformNum never matches.
     */
    fun isCacheValid(currentPlatformNum: String): Boolean {
        if (!loadFromServer) return false
        return if (currentPlatformNum == platformNum) loadFromServer else false
    }

    fun isLocalConfigValid() =
        !loadFromServer && !TextUtils.isEmpty(corp_id) && !TextUtils.isEmpty(agent_id) && !TextUtils.isEmpty(
            schema)
}
