package remote;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

/**
 * The POS terminal's system service manager: the terminal's device services by name.
 */
public interface ServiceManager extends IInterface {
    IBinder getService(String name) throws RemoteException;

    void setDeviceName(String deviceName) throws RemoteException;

    String getDeviceInfo() throws RemoteException;

    List<String> getSupportServiceList() throws RemoteException;

    void notifyForeground(int id, Notification notification) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements ServiceManager {
        public static final String DESCRIPTOR = "remote.ServiceManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ServiceManager asInterface(IBinder binder) {
            return binder == null ? null : (ServiceManager) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
