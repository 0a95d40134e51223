package tabui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface UiService extends IInterface {
    boolean addAppToCustomSet(String packageName) throws RemoteException;

    boolean isAppInCustomSet(String packageName) throws RemoteException;

    List<String> getAppCustomSet() throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class UiServiceStub extends Binder implements UiService {
        public static final String DESCRIPTOR = "tabui.UiService";

        public UiServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UiService asInterface(IBinder binder) {
            return binder == null ? null : (UiService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
