/*
 * Wraps a remote bluebox service that is reached through a binder looked up by name from the
 * platform's ServiceManager. The constructor binds once, and only if the platform reports itself
 * connected. Every public call first runs ensureConnected, which keeps a live binder or rebinds,
 * and then forwards the call to the service. Failures never throw to the caller: the int calls
 * return -3, getSn returns an empty string, and the listener setter only prints the error.
 */
package app.device2;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import bluebox.BlueBoxService;
import cn.weipass.pos.sdk.execption.DeviceStatusException;
import remote.ServiceManager;
import device.api.InitDevice;

public class BlueBoxManagerImp implements InitDevice {
	public final static String serviceName = "service_bluebox";

	public WeiposSdk platform;
	public BlueBoxService service;

	public final static String TAG = "BlueBoxManagerImp";

	public BlueBoxManagerImp() throws DeviceStatusException {
		platform = (WeiposSdk)WeiposSdk.getInstance();
		Log.i(TAG, "create BlueBoxManagerImp");
		
		if(platform.ensureConnected()){
			bindService();
		}
	}

	/**
	 * Returns at once when the platform is not connected, and also when the held binder is alive
	 * and answers a ping. Otherwise it drops the stale proxy, binds again, and logs through the
	 * platform if no service comes back.
	 */
	public final void ensureConnected() {
		if(!platform.ensureConnected()) return;
		if (service != null) {
			IBinder binder = service.asBinder();
			if (binder.isBinderAlive() && binder.pingBinder()) {
				return;
			}
		}
		// 重连
		service = null;
		bindService();
		if (service == null) {
			platform.logServiceNotFound(getClass().getName());
		}
	}
	
	/**
	 * A null binder means the platform does not know the service name. The error text shown is
	 * Chinese or English depending on the context's locale, and the service field is not assigned.
	 */
	public final void bindService() throws DeviceStatusException {
		ServiceManager serviceMgr = platform.getWeiposService();
		try {
			IBinder binder = serviceMgr.getService(serviceName);
			if (binder != null) {
				this.service = BlueBoxService.BlueBoxServiceStub.asInterface(binder);
			} else {
				if(WeiposSdk.isChineseLocale(platform.getContext())){
					platform.showError(String.format("不支持 %s能力！", "BlueBoxManager"));
				}else{
					platform.showError(String.format("Does not support the ability to %1$s !", "BlueBoxManager"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			platform.showError(e.getMessage());
		}
	}

	@Override
	public int open() {
		ensureConnected();
		if (service != null) {
			try {
				int value = service.open();
				Log.d(TAG, "open:" + value);
				return value;
			} catch (RemoteException e) {
				e.printStackTrace();
				// -3 covers both a failed remote call and a missing service, so callers cannot
				// tell the two apart.
				return -3;
			}
		} else {
			return -3;
		}
	}

	@Override
	public int checkInit(String value) {
		ensureConnected();
		if (service != null) {
			try {
				int result = service.checkInit(value);
				Log.d(TAG, "sendValue:" + result);
				return result;
			} catch (RemoteException e) {
				e.printStackTrace();
				return -3;
			}
		} else {
			return -3;
		}
	}

	@Override
	public String getSn() {
		ensureConnected();
		if (service != null) {
			try {
				String sn = service.getSn();
				Log.d(TAG, "getSn:" + sn);
				return sn;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	@Override
	public void setOnInitListener(InitListenerStub listener) {
		ensureConnected();
		if (service != null) {
			try {
				service.setOnInitListener(listener);
				Log.d(TAG, "IInitConnectCallback:");
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

}
