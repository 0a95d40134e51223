/*
 * Holds one source string, given at construction and kept in a public field.
 */
package com.quarinex.pos.event;

import params.JsParam;

public class InitShopCarEvent implements JsParam {

    public String source;

    public InitShopCarEvent(String source) {
        this.source = source;
    }

}
