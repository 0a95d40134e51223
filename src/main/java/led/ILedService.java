package led;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface ILedService extends IInterface {
    boolean checkPermission(int first, int second, int third) throws RemoteException;

    void setPermission(int index, boolean enabled) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements ILedService {
        public static final String DESCRIPTOR = "led.ILedService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILedService asInterface(IBinder binder) {
            return binder == null ? null : (ILedService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
