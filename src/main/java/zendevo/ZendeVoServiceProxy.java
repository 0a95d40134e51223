package zendevo;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;

import aidl.IDataCallback;
import aidl.IDualScreenManager;

/**
 * A process-wide wrapper around the remote IDualScreenManager. ZendeVoConnector sets service
 * through attachBinder and clears it through clearService. Every call goes through InvokeWrapper.
 */
public class ZendeVoServiceProxy implements ZendeVoService {

	public static final String TAG = "e";

	public volatile IDualScreenManager service;

	public static final ZendeVoServiceProxy INSTANCE = new ZendeVoServiceProxy();

	public static IDualScreenManager serviceOf(ZendeVoServiceProxy proxy) {
		return proxy.service;
	}

	/**
	 * Base for one remote call: subclasses put the call in call(), and callers use invoke().
	 */
	public abstract class InvokeWrapper {

		public abstract int call() throws RemoteException;

		public final int invoke() {
			// Skips the call when no binder is attached or the binder has died, and returns
			// ERROR_SERVICE_DOWN instead of throwing.
			IDualScreenManager current = serviceOf(ZendeVoServiceProxy.this);
			if (current != null && current.asBinder().isBinderAlive()) {
				try {
					return call();
				} catch (RemoteException e) {
					e.printStackTrace();
					return ErrorCodes.ERROR_REMOTE;
				} catch (NullPointerException e) {
					if (serviceOf(ZendeVoServiceProxy.this) != null) {
						throw e;
					}
				}
			}
			Log.e(TAG, "/// " + "InvokeWrapper | dsmService is down!!!");
			return ErrorCodes.ERROR_SERVICE_DOWN;
		}
	}

	public class RegisterInvoker extends InvokeWrapper {

		public final ZendeVoService.DataCallback callback;
		public final String name;
		public final ZendeVoServiceProxy proxy;

		/**
		 * Only the second proxy argument is stored; the one call site passes the same object
		 * twice.
		 */
		public RegisterInvoker(ZendeVoServiceProxy proxy, ZendeVoServiceProxy ZendeVoServiceProxy, String name,
				ZendeVoService.DataCallback callback) {
			this.proxy = ZendeVoServiceProxy;
			this.name = name;
			this.callback = callback;
		}

		@Override
		public int call() throws RemoteException {
			return serviceOf(proxy).registerCallback(name, new CallbackStub(this, callback));
		}

		/**
		 * A fresh stub is made for each registration and handed to the service.
		 */
		public class CallbackStub extends IDataCallback.Stub {

			public final DataCallback callback;
			public final RegisterInvoker invoker;

			public CallbackStub(RegisterInvoker invoker, ZendeVoService.DataCallback callback) {
				this.invoker = invoker;
				this.callback = callback;
			}

			@Override
			public void onData(byte[] b) throws RemoteException {
				ZendeVoService.DataCallback cb = callback;
				if (cb != null) {
					cb.onData(b);
				}
			}
		}
	}

	public static ZendeVoServiceProxy getInstance() {
		return INSTANCE;
	}

	public void attachBinder(IBinder binder) {
		// asInterface wraps a remote binder in a proxy, or returns the local object when the
		// service lives in this process.
		service = IDualScreenManager.Stub.asInterface(binder);
	}

	public void clearService() {
		service = null;
	}

	@Override
	public int bindClient(IBinder client) {
		// Each call builds a new wrapper that captures the parameters; nothing is cached between
		// calls.
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).bindClient(client);
			}
		}.invoke();
	}

	@Override
	public int setAppList(List<String> apps) {
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).setAppList(apps);
			}
		}.invoke();
	}

	@Override
	public int launchPackage(String pkg) {
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).launchPackage(pkg);
			}
		}.invoke();
	}

	@Override
	public int killPackage(String pkg) {
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).killPackage(pkg);
			}
		}.invoke();
	}

	@Override
	public int setSubScreenBrightness(int brightness) {
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).setSubScreenBrightness(brightness);
			}
		}.invoke();
	}

	@Override
	public int setSubScreenFocus(boolean focus) {
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).setSubScreenFocus(focus);
			}
		}.invoke();
	}

	@Override
	public int setSubScreenTouchable(boolean touchable) {
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).setSubScreenTouchable(touchable);
			}
		}.invoke();
	}

	@Override
	public int setSubScreenKeepScreenOn(boolean keepScreenOn) {
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).setSubScreenKeepScreenOn(keepScreenOn);
			}
		}.invoke();
	}

	@Override
	public int setSubScreenButtonEnable(boolean enabled) {
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).setSubScreenButtonEnable(enabled);
			}
		}.invoke();
	}

	@Override
	public int setMode(String mode) {
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).setMode(mode);
			}
		}.invoke();
	}

	@Override
	public int getCurrentMode() {
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).getCurrentMode();
			}
		}.invoke();
	}

	@Override
	public int getSubScreenBrightness() {
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).getSubScreenBrightness();
			}
		}.invoke();
	}

	@Override
	public int getSubScreenFocus() {
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).getSubScreenFocus();
			}
		}.invoke();
	}

	@Override
	public int getSubScreenTouchable() {
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).getSubScreenTouchable();
			}
		}.invoke();
	}

	@Override
	public int getSubScreenKeepScreenOn() {
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).getSubScreenKeepScreenOn();
			}
		}.invoke();
	}

	@Override
	public int getSubScreenButtonEnable() {
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).getSubScreenButtonEnable();
			}
		}.invoke();
	}

	@Override
	public int sendCommand(String cmd, byte[] data) {
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).sendCommand(cmd, data);
			}
		}.invoke();
	}

	@Override
	public int sendData(String cmd, String pkg, byte[] data) {
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).sendData(cmd, pkg, data);
			}
		}.invoke();
	}

	@Override
	public int launchIntent(Intent intent) {
		return new InvokeWrapper() {
			@Override
			public int call() throws RemoteException {
				return serviceOf(ZendeVoServiceProxy.this).launchIntent(intent);
			}
		}.invoke();
	}

	@Override
	public int registerCallback(String name, ZendeVoService.DataCallback callback) {
		RegisterInvoker invoker = new RegisterInvoker(ZendeVoServiceProxy.this, this, name, callback);
		return invoker.invoke();
	}

}
