package com.daldenia.printer.print;

/**
 * Where a ticket stands in the print loop, as TicketPrinter reports it to its listener.
 */
public enum TicketPrintState {
    WAITTING, START, PRINTTING, FINISH
}
