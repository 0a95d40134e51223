package stm32;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface Stm32Service extends IInterface {
    void refreshVersion() throws RemoteException;

    String getVersion() throws RemoteException;

    void setEventCallback(Stm32EventCallback callback) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements Stm32Service {
        public static final String DESCRIPTOR = "stm32.Stm32Service";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static Stm32Service asInterface(IBinder binder) {
            return binder == null ? null : (Stm32Service) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
