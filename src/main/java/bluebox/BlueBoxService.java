package bluebox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import device.remote.RemoteInterface;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface BlueBoxService extends IInterface {
    int open() throws RemoteException;

    int checkInit(String value) throws RemoteException;

    String getSn() throws RemoteException;

    void setOnInitListener(RemoteInterface listener) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class BlueBoxServiceStub extends Binder implements BlueBoxService {
        public static final String DESCRIPTOR = "bluebox.BlueBoxService";

        public BlueBoxServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static BlueBoxService asInterface(IBinder binder) {
            return binder == null ? null : (BlueBoxService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
