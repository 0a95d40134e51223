package picc;

import android.nfc.Tag;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A callback the terminal's system service calls back on.
 */
public interface IPiccCallback extends IInterface {
    void onCardDetected(Tag tag) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements IPiccCallback {
        public static final String DESCRIPTOR = "picc.IPiccCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPiccCallback asInterface(IBinder binder) {
            return binder == null ? null : (IPiccCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
