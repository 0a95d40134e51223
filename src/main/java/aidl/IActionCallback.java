package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A callback the terminal's system service calls back on.
 */
public interface IActionCallback extends IInterface {
    void onSuccess() throws RemoteException;

    void onError(int error, String msg) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements IActionCallback {
        public static final String DESCRIPTOR = "aidl.IActionCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IActionCallback asInterface(IBinder binder) {
            return binder == null ? null : (IActionCallback) binder.queryLocalInterface(DESCRIPTOR);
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
                    onSuccess();
                    reply.writeNoException();
                    return true;
                case FIRST_CALL_TRANSACTION + 1:
                    data.enforceInterface(DESCRIPTOR);
                    int error = data.readInt();
                    String msg = data.readString();
                    onError(error, msg);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
