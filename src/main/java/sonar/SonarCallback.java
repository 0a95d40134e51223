package sonar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A callback the terminal's system service calls back on.
 */
public interface SonarCallback extends IInterface {
    void onReceive(byte[] data) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class SonarCallbackStub extends Binder implements SonarCallback {
        public static final String DESCRIPTOR = "sonar.SonarCallback";

        public SonarCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SonarCallback asInterface(IBinder binder) {
            return binder == null ? null : (SonarCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
