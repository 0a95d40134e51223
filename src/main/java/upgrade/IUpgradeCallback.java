package upgrade;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import cn.shellinfo.wall.remote.ParamMap;

/**
 * A callback the terminal's system service calls back on.
 */
public interface IUpgradeCallback extends IInterface {
    void onError(int type, String msg) throws RemoteException;

    void onStateChanged(int state, ParamMap info) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements IUpgradeCallback {
        public static final String DESCRIPTOR = "upgrade.IUpgradeCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IUpgradeCallback asInterface(IBinder binder) {
            return binder == null ? null : (IUpgradeCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
