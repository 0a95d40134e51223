package aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

/**
 * The customer-facing second screen's manager service (com.android.dualscreenmanager): the calls the screen's clients make; each answers with an ErrorCodes value.
 */
public interface IDualScreenManager extends IInterface {
    int bindClient(IBinder client) throws RemoteException;

    int setAppList(List<String> apps) throws RemoteException;

    int launchPackage(String pkg) throws RemoteException;

    int killPackage(String pkg) throws RemoteException;

    int setSubScreenBrightness(int brightness) throws RemoteException;

    int getSubScreenBrightness() throws RemoteException;

    int setSubScreenFocus(boolean focus) throws RemoteException;

    int getSubScreenFocus() throws RemoteException;

    int setSubScreenTouchable(boolean touchable) throws RemoteException;

    int getSubScreenTouchable() throws RemoteException;

    int setSubScreenKeepScreenOn(boolean keepScreenOn) throws RemoteException;

    int getSubScreenKeepScreenOn() throws RemoteException;

    int setSubScreenButtonEnable(boolean enabled) throws RemoteException;

    int getSubScreenButtonEnable() throws RemoteException;

    int setMode(String mode) throws RemoteException;

    int getCurrentMode() throws RemoteException;

    int sendCommand(String cmd, byte[] data) throws RemoteException;

    int sendData(String cmd, String pkg, byte[] data) throws RemoteException;

    int registerCallback(String name, IDataCallback callback) throws RemoteException;

    int launchIntent(Intent intent) throws RemoteException;

    /**
     * The service side: extend it and implement the calls. asInterface hands back the service
     * object of a binder made in this process.
     */
    abstract class Stub extends Binder implements IDualScreenManager {
        public static final String DESCRIPTOR = "aidl.IDualScreenManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDualScreenManager asInterface(IBinder binder) {
            return binder == null ? null : (IDualScreenManager) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
