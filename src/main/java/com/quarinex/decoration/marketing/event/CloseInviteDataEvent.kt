/*
 * Event type implementing JsParam that carries no data of its own.
 */
package com.quarinex.decoration.marketing.event

import params.JsParam

class CloseInviteDataEvent : JsParam
