/*
 * Adapts a remote PIN-pad service to the PinPadDevice interface. Each operation first calls
 * ensureConnected, which rebinds the service when its binder is missing or dead. It then forwards
 * its arguments to one remote method and returns that result, or false or null when the service is
 * absent or the call throws. Results that arrive later take the opposite path: the remote side
 * calls the inner EventCallback, which posts MSG_EVENT or MSG_DATA messages to a main-looper
 * Handler, and handleMessage hands them to the registered PinPadEventCallback. Some failed remote
 * calls are also reported as local events with a negative code through the same path, so a
 * listener must be set through setEventCallback to see them.
 */
package app.device2;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.execption.DeviceStatusException;
import cn.weipass.service.ped.PwdDlgConfig;
import device.api.PinPadDevice;
import ped.IPedEventCallback;
import ped.IPedService;
import remote.ServiceManager;

public final class PedManagerImp implements PinPadDevice, Handler.Callback {
    public static final String TAG = "PED_SDK";
    public static final String SERVICE_NAME = "service_ped";

    /**
     * Lowest OTA version code that showPinDialog accepts; a property value of 53 makes it throw,
     * while 54 or above passes.
     */
    public final static int MIN_OTA_VERSION = 54;

    // event handle
    public final static int MSG_EVENT = 0;
    // keyData handle
    public final static int MSG_DATA = 1;

    /**
     * Shared platform singleton, used to check the connection, look up the service and show or log
     * errors.
     */
    public WeiposSdk platform;

    /**
     * Remote proxy; it is null until connect finds the service, and ensureConnected (on a dead
     * binder) and destory set it back to null.
     */
    public IPedService pedService;
    /**
     * Bound to the main looper with this object as its callback, so handleMessage runs on the main
     * thread even though the binder callbacks arrive on binder threads.
     */
    public Handler handler;

    /**
     * Events are still posted while this is null, but handleMessage then drops them rather than
     * queuing them.
     */
    public PinPadEventCallback callback;

    /**
     * Connects only when the platform reports a connection; otherwise pedService stays null and
     * the first operation retries through ensureConnected.
     */
    public PedManagerImp() throws DeviceStatusException {
        Log.i("WeiPos", "PedImp @@");
        platform = (WeiposSdk) WeiposSdk.getInstance();
        if (platform.ensureConnected()) {
            connect();
        }
    }

    @Override
    public boolean checkPin(String keyName, String clearPin) {
        Log.d(TAG, "setStringValue");
        ensureConnected();
        if (pedService != null) {
            try {
                return pedService.setStringValue(keyName, clearPin);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void configurePin(String keyName, int keyType, String message, String promptFormat, int waitSeconds, long mustInputLenBits) {
        Log.d(TAG, "showTPPwdDialog");
        ensureConnected();
        if (pedService != null) {
            try {
                pedService.showTPPwdDialog(keyName, keyType, message, promptFormat, waitSeconds, mustInputLenBits);
            } catch (RemoteException e) {
                e.printStackTrace();
                // A failed call is reported as event class 2, code -100 instead of throwing; it
                // reaches the listener only if a handler exists and a callback is set.
                postEvent(2, -100);
            }
        }
    }

    @Override
    public void destory() {
        Log.d(TAG, "destory");
        if (pedService != null) {
            try {
                pedService.setEventCallback(null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        pedService = null;
    }

    @Override
    public byte[] getPinBlock(int cardNo) {
        Log.d(TAG, "getRandom");
        ensureConnected();
        if (pedService != null) {
            try {
                return pedService.getRandom(cardNo);
            } catch (RemoteException e) {
                e.printStackTrace();
                postEvent(3, -100);
            }
        }
        return null;
    }

    @Override
    public String encryptPin(String pin) {
        Log.d(TAG, "getStringValue");
        ensureConnected();
        if (pedService != null) {
            try {
                return pedService.getStringValue(pin);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public byte[] getKeyData(String keyName) {
        Log.d(TAG, "getBytesValue");
        ensureConnected();
        if (pedService != null) {
            try {
                return pedService.getBytesValue(keyName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Binder stub that does no work itself; it re-posts each call to the handler so the listener
     * runs on the main thread.
     */
    public class EventCallback extends IPedEventCallback.Stub {
        @Override
        public void onData(byte[] data) throws RemoteException {
            PedManagerImp.this.dispatchData(data);
        }

        @Override
        public void onEvent(int cls, int code) throws RemoteException {
            PedManagerImp.this.postEvent(cls, code);
        }

    }

    /**
     * A single instance that setEventCallback registers; the same object is reused on each
     * registration.
     */
    public EventCallback eventCallback = new EventCallback();

    @Override
    public byte[] encryptData(byte pin_block, byte[] cardNo, int inputLen) {
        Log.d(TAG, "calcDES");
        ensureConnected();
        if (pedService != null) {
            try {
                return pedService.calcDES(pin_block, cardNo, inputLen);
            } catch (RemoteException e) {
                e.printStackTrace();
                postEvent(4, -100);
            }
        }
        return null;
    }

    @Override
    public boolean removeValue(String keyName) {
        Log.d(TAG, "removeValues");
        ensureConnected();
        if (pedService != null) {
            try {
                return pedService.removeValue(keyName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean isPinEntered() {
        Log.d(TAG, "erase");
        ensureConnected();
        if (pedService != null) {
            try {
                return pedService.erase();
            } catch (RemoteException e) {
                e.printStackTrace();
                postEvent(0, -1);
            }
        }
        return false;
    }

    @Override
    public byte[] decryptData(byte pin_block, byte[] input, int inputLen) {
        Log.d(TAG, "getMac");
        ensureConnected();
        if (pedService != null) {
            try {
                return pedService.getMac(pin_block, input, inputLen);
            } catch (RemoteException e) {
                e.printStackTrace();
                postEvent(3, -100);
            }
        }
        return null;
    }

    @Override
    public boolean loadKey(String keyName, byte[] keyValue) {
        Log.d(TAG, "setBytesValue");
        ensureConnected();
        if (pedService != null) {
            try {
                return pedService.setBytesValue(keyName, keyValue);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean verifyMac(int keyId, int keyIndex, int keyType, int macType, int flag, byte[] Data,
            int DataLen, byte[] mac) {
        Log.d(TAG, "writeKey start");
        ensureConnected();
        if (pedService != null) {
            try {
                Log.d(TAG, "writeKey can invoke.");
                return pedService.writeKey(keyId, keyIndex, keyType, macType, flag, Data, DataLen, mac);
            } catch (RemoteException e) {
                e.printStackTrace();
                postEvent(1, -2);
            }
        }
        return false;
    }

    /**
     * Does nothing while the platform is disconnected, so the current proxy is kept. Otherwise the
     * proxy counts as stale when it is null, its binder is not alive or a ping fails; the proxy is
     * then discarded and reconnected. This method declares no exceptions, so any
     * DeviceStatusException thrown by connect is unchecked and reaches the caller of every
     * operation.
     */
    public final void ensureConnected() {
        boolean connected = platform.ensureConnected();
        if (!connected) {
            return;
        }

        IBinder binder = null;
        if (pedService != null) {
            binder = pedService.asBinder();
        }
        if (binder == null || !binder.isBinderAlive() || !binder.pingBinder()) {
            pedService = null;
            connect();

            if (pedService == null) {
                platform.logServiceNotFound(PedManagerImp.class.getName());
            }
        }
    }

    /**
     * Looks up the service by name and, when found, wraps the binder and creates a fresh handler.
     * It does not register eventCallback, so after a reconnect events arrive only once
     * setEventCallback is called again. When the service is absent it shows a message in the
     * device's locale and leaves pedService unchanged.
     */
    public final void connect() throws DeviceStatusException {
        Log.i("WeiPos", "PedImp !!");
        ServiceManager sm = platform.getWeiposService();
        try {
            IBinder b = sm.getService(SERVICE_NAME);
            if (b != null) {
                pedService = IPedService.Stub.asInterface(b);

                handler = null;
                handler = new Handler(Looper.getMainLooper(), this);
            } else {
                if (WeiposSdk.isChineseLocale(platform.getContext())) {
                    platform.showError(String.format("不支持 %s能力！", "Ped"));
                } else {
                    platform.showError(String.format("Does not support the ability to %1$s !", "Ped"));
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            platform.showError(e.getMessage());
        }
    }

    /**
     * Called on a binder thread; the bytes travel as obj of an MSG_DATA message and are dropped
     * when there is no handler yet.
     */
    public final void dispatchData(byte[] keyData) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_DATA;
            msg.obj = keyData;
            handler.sendMessage(msg);
        }
    }

    /**
     * Packs cls into arg1 and code into arg2; the remote callback and the local failure reports
     * both use it.
     */
    public void postEvent(int cls, int code) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_EVENT;
            msg.arg1 = cls;
            msg.arg2 = code;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void setEventCallback(PinPadEventCallback callback) {
        this.callback = callback;

        ensureConnected();

        if (pedService != null) {
            try {
                if (callback != null) { //start
                    pedService.setEventCallback(eventCallback);
                } else { //cancel
                    pedService.setEventCallback(null);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (callback != null) {
            switch (msg.what) {
                case MSG_EVENT:
                    callback.onEvent(msg.arg1, msg.arg2);
                    break;
                case MSG_DATA:
                    callback.onKeyData((byte[])msg.obj);
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void setSupportbypass(byte bypassMode) {
        Log.d(TAG, "setSupportbypass");
        ensureConnected();
        if (pedService != null) {
            try {
                pedService.setSupportbypass(bypassMode);
            } catch (RemoteException r) {
                r.printStackTrace();
            }
        }
    }

    @Override
    public void showPrompt(int flag, CharSequence msg) {
        Log.d(TAG, "setPwdDialogText");
        ensureConnected();
        if (pedService != null) {
            try {
                pedService.setPwdDialogText(flag, msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showPinDialog(PwdDlgConfig config) throws Exception {
        Log.d(TAG, "showCustomPwdDialog:" + config);
        String version = WeiposSdk.getSystemProperty("ro.ota.versionCode");
        try {
            if (version != null && version.trim().length() > 0) {
                int versionCode = Integer.parseInt(version.trim());
                if (versionCode < PedManagerImp.MIN_OTA_VERSION) {
                    throw new RuntimeException("This function is not supported!");
                }
            } else {
                throw new RuntimeException("can not get ota version!");
            }
        } catch (Exception e1) {
            throw e1;
        }

        ensureConnected();
        if (pedService != null) {
            if (config == null) {
                throw new RuntimeException("config is null!");
            }

            if (config.b == null) {
                // Fills a missing b with the platform package name, which changes the caller's
                // config object.
                config.b = platform.getPkgName();
            }

            if (config.k == null) {
                throw new RuntimeException("allBtnIds is null!");
            } else {
                // Every entry must be non-zero; an empty array passes this check.
                for (int item : config.k) {
                    if (item == 0) {
                        throw new RuntimeException("allBtnIds is invaild!");
                    }
                }
            }

            if (config.i == null || config.h == null) {
                throw new RuntimeException("titleCancel is null or titleOk is null!");
            }

            if (config.f == 0 || config.e == 0) {
                throw new RuntimeException("btnCancelId or btnOkId is invaild!");
            }
            
            // A remote failure is logged and reported as an event; unlike the checks above it does not throw.
            try {
                pedService.showCustomPwdDialog(config);
            } catch (RemoteException e) {
                e.printStackTrace();
                postEvent(2, -100);
            }
        }
    }

}
