package com.daldenia.printer.activity;

import com.daldenia.printer.model.TicketPrintModel;

/**
 * Called by the ticket adapters when a ticket is to be printed first (ahead of the queue).
 */
public interface FirstPrintCallBack {
    void firstPrint(TicketPrintModel data);
}
