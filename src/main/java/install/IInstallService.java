package install;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface IInstallService extends IInterface {
    void setInstallCallback(IInstallCallback callback) throws RemoteException;

    boolean installAll(List<String> paths) throws RemoteException;

    boolean isInstalled(String packageName) throws RemoteException;

    boolean update(String value) throws RemoteException;

    boolean uninstall(String packageName) throws RemoteException;

    boolean uninstallAll(List<String> packageNames) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements IInstallService {
        public static final String DESCRIPTOR = "install.IInstallService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IInstallService asInterface(IBinder binder) {
            return binder == null ? null : (IInstallService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
