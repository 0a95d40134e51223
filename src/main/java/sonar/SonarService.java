package sonar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface SonarService extends IInterface {
    void setSonarCallback(SonarCallback callback) throws RemoteException;

    void setReceiveMode(int mode) throws RemoteException;

    void startReceive() throws RemoteException;

    void pause() throws RemoteException;

    void release() throws RemoteException;

    void onData(byte[] data) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements SonarService {
        public static final String DESCRIPTOR = "sonar.SonarService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SonarService asInterface(IBinder binder) {
            return binder == null ? null : (SonarService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
