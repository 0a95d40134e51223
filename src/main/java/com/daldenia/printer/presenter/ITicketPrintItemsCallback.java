package com.daldenia.printer.presenter;

import com.daldenia.printer.model.TicketPrintModel;

import java.util.List;

/**
 * What TicketPrinter offers the ticket lists: a page of tickets from the server, and the queue.
 */
public interface ITicketPrintItemsCallback {
    void getPrintItems(String isCPrinted, String page, IRequestItemsCallback callback);

    List<TicketPrintModel> getQueueItems();
}
