package com.landicorp.android.eptapi.tms;

import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;

import java.io.File;

/**
 * Stand-in for the Landi SDK's TMS (terminal management) service client, under its minified
 * name (the vendor SDK and its server are not served). It answers from this device: its maker,
 * model, serial and OS, the download folder and its free space, a file's size. No server manages
 * apps or pushes updates here, so its app list is empty, no update is available and the update
 * result stays "0" (none).
 */
public class a_2 {

    /**
     * The list of apps the TMS manages on this terminal, after its header (maker, model, serial):
     * none here, so "PkgNum: 0" and no entries before "EssentialNum".
     */
    public byte[] getApplicationInfo() throws RemoteException {
        return (Build.MANUFACTURER + "\n" + Build.MODEL + "\n" + Build.SERIAL + "\nPkgNum: 0\nEssentialNum: 0\n").getBytes();
    }

    public int getDownloadFreeSpace() throws RemoteException {
        return (int) Math.min(Integer.MAX_VALUE, new File(getDownloadPath()).getFreeSpace() / 1024);
    }

    public String getDownloadPath() throws RemoteException {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    public String getOSVersion() throws RemoteException {
        return Build.VERSION.RELEASE;
    }

    /**
     * The size in bytes of the file at path, "0" when there is none.
     */
    public String a(String path) throws RemoteException {
        return String.valueOf(new File(path).length());
    }

    public byte[] getTerminalInfo() throws RemoteException {
        return (Build.MANUFACTURER + "\n" + Build.MODEL + "\n" + Build.SERIAL + "\nAndroid " + Build.VERSION.RELEASE).getBytes();
    }

    public String getUpdateResult() throws RemoteException {
        return "0";
    }

    public void c() throws RemoteException {
    }

    public boolean b() throws RemoteException {
        return false;
    }

    public boolean d() {
        return false;
    }
}
