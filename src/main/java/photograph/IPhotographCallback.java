package photograph;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A callback the terminal's system service calls back on.
 */
public interface IPhotographCallback extends IInterface {
    void onResult(int type, String barcode) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements IPhotographCallback {
        public static final String DESCRIPTOR = "photograph.IPhotographCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPhotographCallback asInterface(IBinder binder) {
            return binder == null ? null : (IPhotographCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
