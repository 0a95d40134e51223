package com.sunmi.peripheral.printer;

import android.os.RemoteException;

/**
 * Stand-in for the Sunmi printer SDK's result callback: how a print command ended.
 */
public abstract class PrinterResultCallback {

    public abstract void onRunResult(int code, String message) throws RemoteException;

    public abstract void onPrintResult(int code, String message) throws RemoteException;

    public abstract void onReturnString(String result) throws RemoteException;

    public abstract void onSuccess(boolean success) throws RemoteException;
}
