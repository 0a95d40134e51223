/*
 * List item carrying a URL and a ticket object whose class declares no fields.
 */
package com.quarinex.home.tools;

import java.io.Serializable;

import params.JsParam;

import listitem.BaseListItem;

public class LSTicketVerifyModel implements BaseListItem {
    private String url;
    private TicketBean ticket;

    public TicketBean getTicket() {
        return ticket;
    }

    public String getUrl() {
        return url;
    }

    public void setTicket(TicketBean ticket) {
        this.ticket = ticket;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing LSTicketVerifyModel.
     */
    public class TicketBean implements Serializable, JsParam {
    }
}
