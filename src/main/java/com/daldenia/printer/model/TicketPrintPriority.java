package com.daldenia.printer.model;

/**
 * Sort priority of a ticket (TicketPrintModel.compareTo compares the values); a ticket being printed
 * gets MAX_PRIORITY.
 */
public enum TicketPrintPriority {
    MIN_PRIORITY(1), NORM_PRIORITY(5), MAX_PRIORITY(10);

    private final int value;

    TicketPrintPriority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
