/*
 * Installs or applies a feature through a remote install service reached via the
 * DeviceServiceClient base, and reads or sets the current feature. applyFeature starts the install
 * with a fresh InstallCallback. It then blocks the calling thread in getRetCode until the service
 * reports a result or the wait ends. The other calls go through only when isServiceAvailable() is
 * true.
 */
package app.device2;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import device.api.FeatureDevice;
import install.InstallObserver;
import install.InstallService;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class WposInstallManagerImp extends DeviceServiceClient implements
		FeatureDevice {
	public final static String serviceName = "service_wposinstall";

	public InstallService service;

	public WposInstallManagerImp() {

	}

	@Override
	public IInterface getInterface() {
		return service;
	}

	@Override
	public void onBinderReceived(IBinder binder) {
		service = null;
		if (binder != null) {
			service = InstallService.InstallServiceStub.asInterface(binder);
		}
	}

	@Override
	public String getServiceName() {
		return serviceName;
	}

	@Override
	public int applyFeature(Context context, String feature, String initParams) {
		if (isServiceAvailable()) {
			if (service == null)
				return -1000002;
			InstallCallback callback = new InstallCallback();
			try {
				service.install(feature, initParams, "",
						callback);
				// A zero code falls through to -1000000. Zero is also what getRetCode returns when
				// the wait ends with no result, because retCode starts at 0, and a RemoteException
				// ends the same way.
				int ret = callback.getRetCode();
				if (ret != 0)
					return ret;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return -1000000;
	}

	@Override
	public void onServiceConnected() {

	}

	@Override
	public void destory() {

	}

	@Override
	public String getFeature() {
		if (isServiceAvailable()) {
			try {
				return service.getFeature();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public void setFeature(String feature) {
		if (isServiceAvailable()) {
			try {
				service.setFeature(feature);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public class InstallCallback extends InstallObserver.InstallCallbackStub {

		public static final String TAG = "WPOSInstall";

		public AtomicInteger retCode = new AtomicInteger();
		public AtomicLong lastUpdate = new AtomicLong();
		/**
		 * This flag is written and read only under the object's lock, so a result that arrives
		 * before getRetCode starts waiting is not lost.
		 */
		private boolean resultReceived;

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public void onInstallResult(String PkgName, int errCode, String errMsg, String errParams)
				throws RemoteException {
			Log.i(TAG, String.format("%s ret(%d)", PkgName, errCode));
			synchronized (this) {
				// Setting the code and the flag before notify, inside one synchronized block, lets
				// the waiting getRetCode see both when it wakes.
				retCode.set(errCode);
				resultReceived = true;
				this.notify();
			}
		}

		@Override
		public void onInstallProgress(String pkgName, String percent, String errParams)
				throws RemoteException {
			// Records the wall-clock time of the latest progress report.
			lastUpdate.set(System.currentTimeMillis());
			Log.i(TAG, String.format("%s installing", pkgName));
		}

		// 最多等待 20 分钟安装结果
		@Override
		public int getRetCode() throws RemoteException {
			synchronized (this) {
				try {
					if (!resultReceived)
						this.wait(20 * 60 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return retCode.get();
			}
		}

	}

}
