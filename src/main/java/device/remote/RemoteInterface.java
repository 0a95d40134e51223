package device.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A callback the terminal's system service calls back on.
 */
public interface RemoteInterface extends IInterface {
    void onInitResult(int status, String msg) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements RemoteInterface {
        public static final String DESCRIPTOR = "device.remote.RemoteInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteInterface asInterface(IBinder binder) {
            return binder == null ? null : (RemoteInterface) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static final int TRANSACTION_onInitResult = IBinder.FIRST_CALL_TRANSACTION + 0;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onInitResult) {
                data.enforceInterface(DESCRIPTOR);
                int status = data.readInt();
                String msg = data.readString();
                onInitResult(status, msg);
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
