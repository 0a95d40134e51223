package install;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface InstallService extends IInterface {
    String getFeature() throws RemoteException;

    void setFeature(String feature) throws RemoteException;

    void install(String feature, String initParams, String extra, InstallObserver callback) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class InstallServiceStub extends Binder implements InstallService {
        public static final String DESCRIPTOR = "install.InstallService";

        public InstallServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static InstallService asInterface(IBinder binder) {
            return binder == null ? null : (InstallService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
