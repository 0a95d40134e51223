/*
 * Event carrying one boolean set at construction; the superclass receives 0 for every instance.
 */
package com.quarinex.component.function.kwim;

import app.event.BaseEvent;

public class KWIMMessageTabChangeEvent extends BaseEvent{

    private boolean isMessageTab;

    public KWIMMessageTabChangeEvent(boolean isMessageTab) {
        super(0);
        this.isMessageTab = isMessageTab;
    }

    public boolean isMessageTab() {
        return isMessageTab;
    }
}
