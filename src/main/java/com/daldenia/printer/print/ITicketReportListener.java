package com.daldenia.printer.print;

/**
 * Receives a report outcome as one message string.
 */
public interface ITicketReportListener {
      void reportResult(String msg);
}
