package com.quarinex.common.model;

/**
 * The print lock status of a WiFi ticket printer, as BaseAppEntity (successful: free to print).
 */
public class TicketPrinterEntity extends BaseAppEntity<Object> {
}
