package com.sunmi.peripheral.printer;

/**
 * Stand-in for the Sunmi printer SDK's exception (the SDK is not served): binding to the printer service failed.
 */
public class InnerPrinterException extends Exception {
    public InnerPrinterException(String message) {
        super(message);
    }
}
