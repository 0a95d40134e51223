package core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A callback the terminal's system service calls back on.
 */
public interface ResultCallbackStubHolder extends IInterface {
    void onResult(byte[] result) throws RemoteException;

    void onError(String msg) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class ResultCallbackStub extends Binder implements ResultCallbackStubHolder {
        public static final String DESCRIPTOR = "core.ResultCallbackStubHolder";

        public ResultCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ResultCallbackStubHolder asInterface(IBinder binder) {
            return binder == null ? null : (ResultCallbackStubHolder) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
