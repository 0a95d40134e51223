package com.daldenia.printer.presenter;

import com.daldenia.printer.model.TicketPrintModel;

import java.util.List;

/**
 * Receives a page of tickets fetched by TicketPrinter.
 */
public interface IRequestItemsCallback {
    void updateItems(List<TicketPrintModel> items);
}
