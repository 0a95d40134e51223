package logs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface ILogZipService extends IInterface {
    void zipLogCached() throws RemoteException;

    void zipLogFileAndDelOrg(String fileName) throws RemoteException;

    List<String> queryZipLogFileNames() throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements ILogZipService {
        public static final String DESCRIPTOR = "logs.ILogZipService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILogZipService asInterface(IBinder binder) {
            return binder == null ? null : (ILogZipService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
