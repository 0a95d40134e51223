/*
 * Holds a location flag and a store name as a JsParam value, both public fields set together by
 * the constructor.
 */
package com.quarinex.component.function.ai.event;

import params.JsParam;

public class ButlerDialogEvent implements JsParam {
    public boolean canLocation;
    public String storeName;

    public ButlerDialogEvent(boolean canLocation, String storeName) {
        this.canLocation = canLocation;
        this.storeName = storeName;
    }
}
