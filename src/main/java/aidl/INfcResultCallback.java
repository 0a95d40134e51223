package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import cn.shellinfo.wall.remote.ParamMap;

/**
 * A callback the terminal's system service calls back on.
 */
public interface INfcResultCallback extends IInterface {
    void onResult(ParamMap data) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements INfcResultCallback {
        public static final String DESCRIPTOR = "aidl.INfcResultCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INfcResultCallback asInterface(IBinder binder) {
            return binder == null ? null : (INfcResultCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
