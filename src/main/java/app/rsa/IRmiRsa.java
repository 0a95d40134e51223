package app.rsa;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface IRmiRsa extends IInterface {
    byte[] generateKey(int keyLength) throws RemoteException;

    byte[] getPublicKey() throws RemoteException;

    byte[] signData(byte[] data) throws RemoteException;

    boolean verifySignature(byte[] data, byte[] signature) throws RemoteException;

    byte[] hashData(byte[] data) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements IRmiRsa {
        public static final String DESCRIPTOR = "app.rsa.IRmiRsa";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRmiRsa asInterface(IBinder binder) {
            return binder == null ? null : (IRmiRsa) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
