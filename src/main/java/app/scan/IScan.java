package app.scan;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import cn.weipass.service.scan.ScanRuleBean;

/**
 * A service of the POS terminal's system (the device runs it); the calls the terminal layer makes.
 */
public interface IScan extends IInterface {
    void cancelScan() throws RemoteException;

    void setOnResultListener(IScanCallback callback) throws RemoteException;

    void startScan() throws RemoteException;

    void scanOnce(IScanCallback callback) throws RemoteException;

    void scanWithRules(int id, ScanRuleBean[] rules, IScanCallback callback) throws RemoteException;

    void scanWithCallback(int id, IScanCallback callback) throws RemoteException;

    void stopScan() throws RemoteException;

    boolean isScanning() throws RemoteException;

    void writeBuffer(byte[] data, int width, int height) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements IScan {
        public static final String DESCRIPTOR = "app.scan.IScan";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IScan asInterface(IBinder binder) {
            return binder == null ? null : (IScan) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
