/*
 * JsParam type with no fields, so only its class identifies the event.
 */
package com.quarinex.component.function.ai.event;

import params.JsParam;

public class ShakeEvent implements JsParam {
    //摇一摇回调
}
