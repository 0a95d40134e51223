package core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface DataChannelService extends IInterface {
    void registerCallback(String packageName, PushCallbackHolder callback) throws RemoteException;

    void unregisterCallback(String packageName) throws RemoteException;

    void sendData(String packageName, byte[] data, ResultCallbackStubHolder callback) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements DataChannelService {
        public static final String DESCRIPTOR = "core.DataChannelService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DataChannelService asInterface(IBinder binder) {
            return binder == null ? null : (DataChannelService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
