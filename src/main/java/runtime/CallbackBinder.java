/*
 * Binder that, on transaction code 2, stores the caller's process id on the host, runs the
 * callback and clears the id; every transaction is then passed to the default Binder handling.
 */
package runtime;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public class CallbackBinder extends Binder {
    public Runnable callback;
    public AppController host;

    public CallbackBinder(AppController appInterface, Runnable callback) {
        this.callback = callback;
        this.host = appInterface;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 2) {
            int pid = getCallingPid();
            host.setIPCInvokePid(pid);
            callback.run();
            host.clearIpcPid();
        }
        return super.onTransact(code, data, reply, flags);
    }
}
