/*
 * Collects print trace entries as key-value pairs under the log type ticketPrintTrace; each value
 * stored through put, including both setMessage forms, gets a trailing newline first.
 */
package com.quarinex.printer.base;

import com.quarinex.component.function.kibana.KWKibanaException;

public class PrintTraceException extends KWKibanaException {
    public PrintTraceException() {
        super();
    }

    public void setMessage(String t) {
        this.put("message", t);
    }

    public void setMessage(String key, String value) {
        this.put(key, value);
    }

    @Override
    public String getLogType() {
        return "ticketPrintTrace";
    }

    @Override
    public void put(String key, String message) {
        super.put(key, message + "\n");
    }
}
