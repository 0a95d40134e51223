package com.sunmi.peripheral.printer;

/**
 * Stand-in for the Sunmi printer SDK's connection callback: the printer service connected or went away.
 */
public abstract class InnerPrinterCallback {

    public abstract void onConnected(SunmiPrinterService service);

    public abstract void onDisconnected();
}
