/*
 * Manages a remote custom app set through a service looked up by name: it adds packages, tests
 * membership and lists the set. The constructor binds once when the platform is connected. Each
 * query then requires both a connected platform and a bound service, refreshes a dead binder
 * through ensureConnected, and forwards the call. Failures return false, or null for the list.
 */
package app.device2;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import remote.ServiceManager;
import device.api.AppSetDevice;
import tabui.UiService;

import java.util.List;

/**
 * Tab UI 管理实现类
 * 
 * 
 */

public class TabUiManagerImp implements AppSetDevice {

	public static String serviceName = "service_tab_ui";
	public WeiposSdk platform;
	public UiService service;
	public String tag = "TabUIManagerImp";

	public TabUiManagerImp() {
		
		platform = (WeiposSdk)WeiposSdk.getInstance();
		Log.i(tag,"create TabUIManagerImp");
		
		if(platform.ensureConnected()){
			bindService();
		}
	}
	
	@Override
	public void destory() {

	}

	public final void ensureConnected() {
		// Unlike the gate in the query methods, this check does not consult the platform. A binder
		// that is alive and answers a ping is kept.
		if (service != null) {
			IBinder binder = service.asBinder();
			if (binder.isBinderAlive() && binder.pingBinder()) {
				return;
			}
		}
		// 重连
		service = null;
		bindService();
	}

	public final void bindService() {
		Log.i(tag, "init UIManagerImp");
		ServiceManager serviceMgr = platform.getWeiposService();
		try {
			IBinder binder = serviceMgr.getService(serviceName);
			if (binder != null) {
				this.service = UiService.UiServiceStub.asInterface(binder);
			} else {
				platform.showError(String.format("不支持 %s能力！", serviceName));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			platform.showError(e.getMessage());
		}
	}

	@Override
	public boolean addAppToCustomSet(String packageName) {
		if (platform.ensureConnected() && service != null) {
			ensureConnected();
			// The rebind in ensureConnected can leave service null, so it is checked again before
			// use.
			if (service == null) {
				return false;
			}
			try {
				return service.addAppToCustomSet(packageName);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public boolean isAppInCustomSet(String packageName) {
		if (platform.ensureConnected() && service != null) {
			ensureConnected();
			if (service == null) {
				return false;
			}
			try {
				return service.isAppInCustomSet(packageName);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public List<String> getAppCustomSet() {
		if (platform.ensureConnected() && service != null) {
			ensureConnected();
			try {
				return service.getAppCustomSet();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

}
