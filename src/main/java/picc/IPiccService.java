package picc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface IPiccService extends IInterface {
    boolean pollCard(long timeout) throws RemoteException;

    boolean isCardExist() throws RemoteException;

    void resetCard() throws RemoteException;

    void haltCard() throws RemoteException;

    int transceiveCard(int sendLen, byte[] sendbuf, int[] recvLen) throws RemoteException;

    byte[] readCardBlock(int index, int[] blockCount) throws RemoteException;

    int writeCardBlock(int index, byte[] data) throws RemoteException;

    void setPiccCallback(IPiccCallback callback) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements IPiccService {
        public static final String DESCRIPTOR = "picc.IPiccService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPiccService asInterface(IBinder binder) {
            return binder == null ? null : (IPiccService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
