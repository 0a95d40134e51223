package picture;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface PictureService extends IInterface {
    int sendPicture(String fileName) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements PictureService {
        public static final String DESCRIPTOR = "picture.PictureService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PictureService asInterface(IBinder binder) {
            return binder == null ? null : (PictureService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
