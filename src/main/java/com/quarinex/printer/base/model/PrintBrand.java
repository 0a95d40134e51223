package com.quarinex.printer.base.model;

/** The make of the bluetooth ticket printer in use (ZIJIANG's needs time to finish a ticket). */
public enum PrintBrand {
    ZIJIANG
}
