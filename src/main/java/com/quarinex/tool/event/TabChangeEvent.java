/*
 * Event carrying a result code and, optionally, a tab position that otherwise stays zero.
 */
package com.quarinex.tool.event;

import app.event.BaseEvent;

public class TabChangeEvent extends BaseEvent {

    public int position;

    public TabChangeEvent(int resultCode) {
        super(resultCode);
    }

    public TabChangeEvent(int resultCode, int position) {
        super(resultCode);
        this.position = position;
    }
}
