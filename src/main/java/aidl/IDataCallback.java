package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Receives the bytes the second screen sends under a registered name.
 */
public interface IDataCallback extends IInterface {
    void onData(byte[] data) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements IDataCallback {
        public static final String DESCRIPTOR = "aidl.IDataCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDataCallback asInterface(IBinder binder) {
            return binder == null ? null : (IDataCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
