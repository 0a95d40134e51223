/*
 * Tells the member login dialog whether this is a re-login. The default is false.
 */
package com.daldenia.app.pos.service.model

import params.JsParam

class ServiceSalesShowMemberLoginDialog(var isReLogin: Boolean=false) : JsParam
