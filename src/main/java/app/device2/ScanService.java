/*
 * Wraps the remote scanning service. It looks up the binder through the shared SDK, forwards scan
 * commands to the proxy and delivers results to one listener on the main thread. Results reach the
 * binder callback object, which posts a message to a main-looper Handler; handleMessage then
 * passes the code and text to the current resultListener. Every command checks the SDK link and an
 * existing proxy, and ensureScanServiceAlive rebinds a dead binder and registers the callback
 * again. destory unregisters the callback and clears the fields.
 */
package app.device2;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import device.api.ScanDevice;
import device.api.ScanDevice.ScanResultListener;
import app.scan.IScan;
import app.scan.IScanCallback;
import remote.ServiceManager;
import cn.weipass.pos.sdk.execption.DeviceStatusException;
import cn.weipass.service.scan.ScanRuleBean;

/**
 * 扫码服务封装。
 * <p>获取设备的扫码数据</p>
 * <p>封装IScan远程服务调用</p>
 */
public final class ScanService implements ScanDevice, Handler.Callback {

    /** 接收到服务的扫码通知，进行的消息处理 */
    public Handler handler;

    /** 远程服务调用的实现类 */
    public ScanCallbackImpl callbackImpl;

    /** 扫码结果回调 */
    public ScanResultListener resultListener;

    /** 远端服务的代理对象 */
    public IScan scanService;

    public static final String SERVICE_NAME = "service_scan";
    public WeiposSdk           device;

    /**
     * The handler is created only once a binder is found, so the callback drops any results that
     * arrive before that.
     */
    public ScanService() throws DeviceStatusException {
        handler = null;
        callbackImpl = new ScanCallbackImpl();
        this.device = (WeiposSdk) WeiposSdk.getInstance();
        if (device.ensureConnected()) bindScanService();
    }

    /**
     * 远程服务调用的实现类
     */
    public class ScanCallbackImpl extends IScanCallback.Stub {
        @Override
        public void onResult(int resultCode, String data) throws RemoteException {
            // onResult runs on a binder thread, and posting through the handler moves the listener
            // call to the main thread. arg1 holds the result code and obj holds the data. A null
            // handler, before binding or after destory, drops the result.
            if (handler != null) {
                Log.i("WeiPos", "IScanCallbackImpl onResult");
                Message message = handler.obtainMessage(0);
                message.arg1 = resultCode;
                message.obj = data;
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public void cancelScan() {
        try {
            // Because of the scanService != null guard, a service that was missing at construction
            // is not looked up again here; only a proxy that existed and later died gets rebound.
            if (device.ensureConnected() && scanService != null) {
                ensureScanServiceAlive();
                // This is checked again because ensureScanServiceAlive may fail to rebind and
                // leave the proxy null.
                if (scanService != null) scanService.cancelScan();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnResultListener(ScanResultListener listener) {
        // The listener is stored even when the service is absent. Only the shared callback object
        // is registered remotely, and handleMessage reads resultListener at delivery time, so
        // replacing the listener needs no new remote call.
        this.resultListener = listener;
        try {
            if (device.ensureConnected() && scanService != null) {
                ensureScanServiceAlive();
                if (scanService != null) scanService.setOnResultListener(callbackImpl);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startScan() {
        try {
            if (device.ensureConnected() && scanService != null) {
                ensureScanServiceAlive();
                if (scanService != null) scanService.startScan();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scanOnce(ScanResultListener listener) {
        // scanOnce, scanWithRules and scanWithCallback each overwrite the single resultListener,
        // so results still pending from an earlier call go to the newest listener.
        this.resultListener = listener;
        try {
            if (device.ensureConnected() && scanService != null) {
                ensureScanServiceAlive();
                if (scanService != null) scanService.scanOnce(callbackImpl);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scanWithRules(int id, ScanRuleBean[] rules, ScanResultListener listener) {
        this.resultListener = listener;
        try {
            if (device.ensureConnected() && scanService != null) {
                ensureScanServiceAlive();
                if (scanService != null) scanService.scanWithRules(id, rules, callbackImpl);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scanWithCallback(int id, ScanResultListener listener) {
        resultListener = listener;
        try {
            if (device.ensureConnected() && scanService != null) {
                ensureScanServiceAlive();
                if (scanService != null) scanService.scanWithCallback(id, callbackImpl);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopScan() {
        try {
            if (device.ensureConnected() && scanService != null) {
                ensureScanServiceAlive();
                if (scanService != null) scanService.stopScan();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isScanning() {
        try {
            if (device.ensureConnected() && scanService != null) {
                ensureScanServiceAlive();
                // False covers an absent service, a failed rebind and a RemoteException alike.
                return scanService != null && scanService.isScanning();
            }
            return false;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void writeBuffer(byte[] data, int width, int height) {
        try {
            if (device.ensureConnected() && scanService != null) {
                ensureScanServiceAlive();
                Log.i("WeiPos", "mIScanService:" + scanService + "   data:" + data + " width:" + width);
                if (scanService != null) scanService.writeBuffer(data, width, height);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destory() {
        // Clearing the handler makes any callback already in flight drop its result. The remote
        // registration is then removed, and a RemoteException is only printed so teardown
        // continues.
        callbackImpl = null;
        handler = null;
        if (scanService != null) {
            try {
                scanService.setOnResultListener(null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        scanService = null;
        resultListener = null;
        device = null;
        ServiceRegistry.getInstance().release();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj is the String put there by the callback. Returning false lets the Handler's own
        // handleMessage run as well, which for a plain Handler does nothing.
        if (resultListener != null) resultListener.onResult(msg.arg1, (String) msg.obj);
        return false;
    }

    /**
     * 获取远程服务的代理对象、扫描回调处理对象等。
     */
    public final void bindScanService() {
        ServiceManager manager = device.getWeiposService();
        try {
            IBinder binder = manager.getService(SERVICE_NAME);
            if (binder != null) {
                scanService = IScan.Stub.asInterface(binder);
                this.handler = null;
                // The handler is bound to the main looper with this object as its callback, so
                // handleMessage runs on the main thread whichever thread bound the service; each
                // successful bind replaces the handler.
                this.handler = new Handler(Looper.getMainLooper(), this);
            } else {
                if (WeiposSdk.isChineseLocale(device.getContext()))
                    this.device.showError(String.format("不支持 %s能力！", "scanner"));
                else
                    this.device.showError(String.format("Does not support the ability to %1$s !", "scanner"));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            device.showError(e.getMessage());
        }
    }

    public final void ensureScanServiceAlive() {
        if (scanService != null) {
            IBinder binder = scanService.asBinder();
            // A binder that is alive and answers a ping keeps the current proxy.
            if (binder.isBinderAlive() && binder.pingBinder()) return;
        }

        scanService = null;
        bindScanService();
        // A fresh binder carries no callback registration, so the callback is set again, but only
        // when a listener was stored.
        if (scanService != null && resultListener != null) {
            try {
                scanService.setOnResultListener(callbackImpl);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

}
