package stm32;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A callback the terminal's system service calls back on.
 */
public interface Stm32EventCallback extends IInterface {
    void onEvent(int event) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class EventCallbackStub extends Binder implements Stm32EventCallback {
        public static final String DESCRIPTOR = "stm32.Stm32EventCallback";

        public EventCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static Stm32EventCallback asInterface(IBinder binder) {
            return binder == null ? null : (Stm32EventCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
