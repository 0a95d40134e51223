package photograph;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface IPhotographService extends IInterface {
    void enableSwipe(boolean enable) throws RemoteException;

    void setCallback(IPhotographCallback callback) throws RemoteException;

    void setSwipeMode(boolean successive) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements IPhotographService {
        public static final String DESCRIPTOR = "photograph.IPhotographService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPhotographService asInterface(IBinder binder) {
            return binder == null ? null : (IPhotographService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
