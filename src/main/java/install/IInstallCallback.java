package install;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A callback the terminal's system service calls back on.
 */
public interface IInstallCallback extends IInterface {
    void onInstallResult(String result, int code) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements IInstallCallback {
        public static final String DESCRIPTOR = "install.IInstallCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IInstallCallback asInterface(IBinder binder) {
            return binder == null ? null : (IInstallCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
