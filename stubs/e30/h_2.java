package e30;

import android.os.RemoteException;

/**
 * Stand-in for the Sunmi printer SDK's result callback under its minified name: z how a command ran, g3 a returned
 * string, M1 an error, D1 how a committed print ended (code 0 printed).
 */
public abstract class h_2 {

    public abstract void z(boolean isSuccess) throws RemoteException;

    public abstract void g3(String result) throws RemoteException;

    public abstract void M1(int code, String message) throws RemoteException;

    public abstract void D1(int code, String message) throws RemoteException;
}
