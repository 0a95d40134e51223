package com.daldenia.printer.print;

import com.daldenia.printer.model.TicketPrintModel;

import java.util.List;

/**
 * Times the fetch of unprinted tickets (TicketRequestTimeMonitor).
 */
public interface ITicketRequestTimeListener {
    void requestStart();

    void requestEnd();

    void requestResult(List<TicketPrintModel> data);

    void enablePrinter(boolean enable);

    void reportResult(String result);
}
