/*
 * Carries no data; the type of the event alone is the signal.
 */
package com.quarinex.pos.event;

import params.JsParam;

public class CancelEvent implements JsParam {

    public CancelEvent() {
    }
}
