package com.quarinex.printer.core.z90;

import printer.StandInPrinter;

/**
 * The Z90 terminal's ticket printer. Its vendor SDK can't be had, so the device's printing is the printer
 * stand-in's (stubs/printer/StandInPrinter: each ticket kept as its lines).
 */
public class Z90Printer extends StandInPrinter {
}
