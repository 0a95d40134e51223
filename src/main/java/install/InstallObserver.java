package install;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A callback the terminal's system service calls back on.
 */
public interface InstallObserver extends IInterface {
    void onInstallResult(String pkgName, int errCode, String errMsg, String errParams) throws RemoteException;

    void onInstallProgress(String pkgName, String percent, String errParams) throws RemoteException;

    int getRetCode() throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class InstallCallbackStub extends Binder implements InstallObserver {
        public static final String DESCRIPTOR = "install.InstallObserver";

        public InstallCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static InstallObserver asInterface(IBinder binder) {
            return binder == null ? null : (InstallObserver) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
