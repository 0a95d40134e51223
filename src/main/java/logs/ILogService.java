package logs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface ILogService extends IInterface {
    IBinder queryBinder(String id) throws RemoteException;

    void d(String tag, String msg) throws RemoteException;

    void e(String tag, String msg) throws RemoteException;

    void i(String tag, String msg) throws RemoteException;

    void v(String tag, String msg) throws RemoteException;

    void w(String tag, String msg) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements ILogService {
        public static final String DESCRIPTOR = "logs.ILogService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILogService asInterface(IBinder binder) {
            return binder == null ? null : (ILogService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
