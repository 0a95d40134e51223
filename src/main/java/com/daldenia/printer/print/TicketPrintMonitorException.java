/*
 * Kibana log exception with the ticketPrintMonitor log type, storing order ids under the orderIds
 * key.
 */
package com.daldenia.printer.print;

import com.quarinex.component.function.kibana.KWKibanaException;

public class TicketPrintMonitorException extends KWKibanaException {
    @Override
    public String getLogType() {
        return "ticketPrintMonitor";
    }

    public void setMessage(String orderIds){
        put("orderIds", orderIds);
    }

}
