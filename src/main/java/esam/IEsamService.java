package esam;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface IEsamService extends IInterface {
    void register(String packageName) throws RemoteException;

    boolean checkSnCode(String code) throws RemoteException;

    byte[] encryptSn(byte[] data) throws RemoteException;

    void writeSn(byte[] data) throws RemoteException;

    void unregister(String packageName) throws RemoteException;

    String getDeviceSNCode() throws RemoteException;

    byte[] getReqWebServerParam() throws RemoteException;

    byte[] getSN() throws RemoteException;

    int getStoreType() throws RemoteException;

    byte[] getWebServerPublicKey() throws RemoteException;

    boolean isEnable() throws RemoteException;

    boolean isInit() throws RemoteException;

    void reset() throws RemoteException;

    boolean verifyPublicKey(byte[] data) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements IEsamService {
        public static final String DESCRIPTOR = "esam.IEsamService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IEsamService asInterface(IBinder binder) {
            return binder == null ? null : (IEsamService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
