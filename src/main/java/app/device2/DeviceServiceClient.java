/*
 * Base for clients of one named remote service fetched through the shared SDK's service manager.
 * The constructor binds at once if the SDK is connected. Subclasses name the service, build their
 * typed proxy in onBinderReceived and return it from getInterface. isServiceAvailable checks the
 * SDK link first, then this client's binder, and rebinds when that binder has died.
 */
package app.device2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import remote.ServiceManager;
import cn.weipass.pos.sdk.execption.DeviceStatusException;

/**
 * 设备扩展模块Service基类
 */
public abstract class DeviceServiceClient {

    public WeiposSdk device;

    public static final String INVOKE_ERROR_FORMAT = "can not invoke service:%s";

    public DeviceServiceClient() {
        this.device = (WeiposSdk) WeiposSdk.getInstance();
        if (this.device.ensureConnected()) {
            bindService();
        }
    }

    public WeiposSdk getDevice() {
        return device;
    }

    public boolean isServiceAvailable() {
        // The SDK check runs first, so when it fails the binder is neither pinged nor rebound;
        // either failure logs a warning naming the service.
        boolean isavailable = device.ensureConnected() && ensureConnected();
        if (!isavailable) Log.w(getClass().getSimpleName(), String.format(INVOKE_ERROR_FORMAT, getServiceName()));
        return isavailable;
    }

    public final boolean ensureConnected() {
        if (getInterface() != null) {
            IBinder binder = getInterface().asBinder();
            if (binder.isBinderAlive() && binder.pingBinder()) return true;
        }

        // Null makes the subclass drop its dead proxy, so getInterface stays null if the lookup
        // below finds nothing.
        onBinderReceived(null);
        bindService();
        if (getInterface() != null) return true;

        device.logServiceNotFound(this.getClass().getName());
        return false;
    }

    private void bindService() throws DeviceStatusException {
        ServiceManager manager = device.getWeiposService();
        try {
            // A found binder goes to onBinderReceived and then onServiceConnected; a missing
            // service or a RemoteException only shows an error.
            IBinder binder = manager.getService(this.getServiceName());
            if (binder != null) {
                onBinderReceived(binder);
                onServiceConnected();
            } else {
                if (WeiposSdk.isChineseLocale(device.getContext()))
                    this.device.showError(String.format("不支持 %s能力！", this.getClass().getName()));
                else
                    this.device.showError(String.format("Does not support the ability to %1$s !", this.getClass().getName()));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            device.showError(e.getMessage());
        }
    }

    abstract String getServiceName();

    public abstract IInterface getInterface();

    /** 绑定服务后处理 */
    public abstract void onBinderReceived(IBinder binder);

    /** 获取到服务后的处理 */
    public abstract void onServiceConnected();

}
