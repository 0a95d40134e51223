package com.daldenia.printer.print;

import com.daldenia.printer.model.TicketPrintModel;

/**
 * Told by TicketPrinter how each ticket goes; registered per order type.
 */
public interface ITicketPrintingListener {
    void printing(TicketPrintModel model, TicketPrintState state);

    void printFailed(TicketPrintModel model, String message);

    void printAllFinish();
}
