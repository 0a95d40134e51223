package ped;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A callback the terminal's system service calls back on.
 */
public interface IPedEventCallback extends IInterface {
    void onData(byte[] data) throws RemoteException;

    void onEvent(int cls, int code) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements IPedEventCallback {
        public static final String DESCRIPTOR = "ped.IPedEventCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPedEventCallback asInterface(IBinder binder) {
            return binder == null ? null : (IPedEventCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case FIRST_CALL_TRANSACTION:
                    data.enforceInterface(DESCRIPTOR);
                    onData(data.createByteArray());
                    reply.writeNoException();
                    return true;
                case FIRST_CALL_TRANSACTION + 1:
                    data.enforceInterface(DESCRIPTOR);
                    int cls = data.readInt();
                    int evCode = data.readInt();
                    onEvent(cls, evCode);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
