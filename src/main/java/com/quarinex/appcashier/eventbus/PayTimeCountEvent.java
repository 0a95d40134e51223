package com.quarinex.appcashier.eventbus;

import android.widget.TextView;

import app.event.BaseEvent;

/**
 * Starts the pay countdown of the cashier page (its id): the time left, in milliseconds, counted down in the view.
 */
public class PayTimeCountEvent extends BaseEvent {

    public final long timeCount;
    public final TextView timeCountTextView;

    public PayTimeCountEvent(int eventid, long timeCount, TextView timeCountTextView) {
        super(eventid);
        this.timeCount = timeCount;
        this.timeCountTextView = timeCountTextView;
    }
}
