/*
 * Adapts a remote contactless-card service to RfCardDevice. Card operations call ensureConnected
 * and then one remote method, returning false, -1 or null when the service is absent or the call
 * throws. Card detections go from the remote side into PiccCallback on a binder thread, then
 * through a main-looper handler to the listener set by setPiccCallback. callback is the stub
 * registered with the service, while piccCallback is the receiving listener.
 */
package app.device2;

import android.nfc.Tag;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import device.api.RfCardDevice;
import picc.IPiccCallback;
import picc.IPiccService;
import remote.ServiceManager;

public class PiccManagerImp implements RfCardDevice, Handler.Callback {

    public final String TAG = "PiccManagerImp";
    public WeiposSdk platform;
    public static final String SERVICE_NAME = "service_picc";
    public PiccCallback callback = new PiccCallback();
    public Handler handler = null;
    public IPiccService piccService;

    /**
     * Set only by setPiccCallback; detections are dropped while it is null.
     */
    public IPiccCallback piccCallback;

    /**
     * Connects only when the platform reports a connection; otherwise operations retry through
     * ensureConnected.
     */
    public PiccManagerImp() {
        platform = (WeiposSdk) WeiposSdk.getInstance();
        Log.i(TAG, "create PiccManagerImp");
        boolean connected = platform.ensureConnected();
        if (connected) {
            connect();
        }
    }

    /**
     * Wraps the binder, replaces the handler and registers the stub; when the service is absent it
     * shows a message built from the service name.
     */
    public final void connect() {
        Log.i(TAG, "init PiccManagerImp");
        ServiceManager sm = platform.getWeiposService();
        try {
            IBinder b = sm.getService(SERVICE_NAME);
            if (b != null) {
                piccService = IPiccService.Stub.asInterface(b);

                handler = null;
                handler = new Handler(Looper.getMainLooper(), this);

                piccService.setPiccCallback(callback);
            } else {
                platform.showError(String.format("不支持 %s能力！", SERVICE_NAME));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            platform.showError(e.getMessage());
        }
    }

    /**
     * A null, dead or unresponsive binder is discarded and reconnected; nothing happens while the
     * platform is disconnected.
     */
    public final void ensureConnected() {
        boolean connected = platform.ensureConnected();
        if (!connected) {
            return;
        }
        IBinder binder = null;
        if (piccService != null) {
            binder = piccService.asBinder();
        }
        if (binder == null || !binder.isBinderAlive() || !binder.pingBinder()) {
            piccService = null;
            connect();

            if (piccService == null) {
                platform.logServiceNotFound(getClass().getName());
            }
        }
    }

    @Override
    public boolean pollCard(long timeout) {
        ensureConnected();
        if (piccService != null) {
            try {
                return piccService.pollCard(timeout);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean isCardExist() {
        ensureConnected();
        if (piccService != null) {
            try {
                return piccService.isCardExist();
            } catch (RemoteException e) {
                e.printStackTrace();

            }
        }
        return false;
    }

    @Override
    public void resetCard() {
        ensureConnected();
        if (piccService != null) {
            try {
                piccService.resetCard();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void haltCard() {
        ensureConnected();
        if (piccService != null) {
            try {
                piccService.haltCard();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int transceiveCard(int sendLen, byte[] sendbuf, int[] recvLen) {
        ensureConnected();
        if (piccService != null) {
            try {
                return piccService.transceiveCard(sendLen, sendbuf, recvLen);
            } catch (RemoteException e) {
                e.printStackTrace();

            }
        }
        return -1;
    }

    @Override
    public byte[] readCard(int index, int[] blockCount) {
        ensureConnected();
        if (piccService != null) {
            try {
                return piccService.readCardBlock(index, blockCount);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public int writeCardBlock(int index, byte[] data) {
        ensureConnected();
        if (piccService != null) {
            try {
                return piccService.writeCardBlock(index, data);
            } catch (RemoteException e) {
                e.printStackTrace();

            }
        }
        return -1;
    }

    @Override
    public void setPiccCallback(IPiccCallback callback) {
        this.piccCallback = callback;
    }

    @Override
    public void destory() {
        handler = null;
        if (piccService != null) {
            try {
                piccService.setPiccCallback(null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callback = null;
    }

    public class PiccCallback extends IPiccCallback.Stub {
        @Override
        public void onCardDetected(Tag tag) throws RemoteException {
            if (handler != null) {
                // Every message carries what 0 and the Tag as obj; handleMessage does not check
                // what.
                Message msg = handler.obtainMessage(0);
                msg.obj = tag;

                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (piccCallback != null) {
            try {
                piccCallback.onCardDetected((Tag) msg.obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
