package com.quarinex.decoration.marketing.event

import lj.JsParam

/**
 * Marker event with no fields; its type alone carries meaning.
 */
class CloseInviteDataEvent : JsParam
