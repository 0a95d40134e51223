package ped;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import cn.weipass.service.ped.PwdDlgConfig;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface IPedService extends IInterface {
    boolean setStringValue(String keyName, String value) throws RemoteException;

    void showTPPwdDialog(String keyName, int keyType, String message, String promptFormat, int waitSeconds, long mustInputLenBits) throws RemoteException;

    byte[] getRandom(int length) throws RemoteException;

    String getStringValue(String keyName) throws RemoteException;

    byte[] getBytesValue(String keyName) throws RemoteException;

    byte[] calcDES(byte mode, byte[] data, int length) throws RemoteException;

    boolean removeValue(String keyName) throws RemoteException;

    boolean erase() throws RemoteException;

    byte[] getMac(byte mode, byte[] data, int length) throws RemoteException;

    boolean setBytesValue(String keyName, byte[] value) throws RemoteException;

    boolean writeKey(int keyId, int keyIndex, int keyType, int macType, int flag, byte[] data, int dataLen, byte[] mac) throws RemoteException;

    void setEventCallback(IPedEventCallback callback) throws RemoteException;

    void setSupportbypass(byte mode) throws RemoteException;

    void setPwdDialogText(int flag, CharSequence text) throws RemoteException;

    void showCustomPwdDialog(PwdDlgConfig config) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements IPedService {
        public static final String DESCRIPTOR = "ped.IPedService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPedService asInterface(IBinder binder) {
            return binder == null ? null : (IPedService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
