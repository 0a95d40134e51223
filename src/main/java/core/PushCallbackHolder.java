package core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A callback the terminal's system service calls back on.
 */
public interface PushCallbackHolder extends IInterface {
    void onPushData(byte[] data) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class PushCallbackStub extends Binder implements PushCallbackHolder {
        public static final String DESCRIPTOR = "core.PushCallbackHolder";

        public PushCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PushCallbackHolder asInterface(IBinder binder) {
            return binder == null ? null : (PushCallbackHolder) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
