/*
 * Event that carries a TicketPrintModel and passes the type to BaseEvent;
 * TicketWaittingPrinterFragment receives it and hands the model to firstPrint.
 */
package com.daldenia.printer.event;

import app.event.BaseEvent;

import com.daldenia.printer.model.TicketPrintModel;

public class RePrintEvent extends BaseEvent {

    private TicketPrintModel printModel;

    public RePrintEvent(int type, TicketPrintModel printModel) {
        super(type);
        this.printModel = printModel;
    }

    public TicketPrintModel getPrintModel() {
        return printModel;
    }

    public void setPrintModel(TicketPrintModel printModel) {
        this.printModel = printModel;
    }
}
