package gascard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface IGasCardService extends IInterface {
    int available() throws RemoteException;

    int close() throws RemoteException;

    int exchange(byte[] input, int value, byte[] output) throws RemoteException;

    int open() throws RemoteException;

    byte[] readBytes(int offset, int length) throws RemoteException;

    int sendCommand(byte[] data) throws RemoteException;

    int transmit(byte[] data) throws RemoteException;

    int writeBytes(int offset, byte[] data) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements IGasCardService {
        public static final String DESCRIPTOR = "gascard.IGasCardService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGasCardService asInterface(IBinder binder) {
            return binder == null ? null : (IGasCardService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
