package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import upgrade.IUpgradeCallback;
import cn.shellinfo.wall.remote.ParamMap;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface IOperationService extends IInterface {
    ParamMap execute(int op, ParamMap param) throws RemoteException;

    void executeAsync(int op, ParamMap param, IResultCallback callback) throws RemoteException;

    String getDeviceInfo() throws RemoteException;

    boolean isDeviceInit() throws RemoteException;

    void registerResultCallback(INfcResultCallback callback) throws RemoteException;

    void registerActionCallback(IActionCallback callback) throws RemoteException;

    void registerUpgradeCallback(IUpgradeCallback callback) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements IOperationService {
        public static final String DESCRIPTOR = "aidl.IOperationService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOperationService asInterface(IBinder binder) {
            return binder == null ? null : (IOperationService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
