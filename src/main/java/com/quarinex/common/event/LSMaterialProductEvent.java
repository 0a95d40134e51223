/*
 * Event that takes no arguments and always passes 0 as its what code.
 */
package com.quarinex.common.event;

import app.event.BaseEvent;

public class LSMaterialProductEvent extends BaseEvent  {

    public LSMaterialProductEvent() {
        super(0);
    }
}
