package zendevo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import device.msg.Logger;

/**
 * @Desc: 连接副屏服务
 */
public class ZendeVoConnector {

	/**
	 * 重新绑定服务的时间
	 */
	public static final int RETRY_DELAY_MS = 100;

	public static final String TAG = "f";

	public Context context;
	public ServiceCallback callback;

	/**
	 * Bound to the looper of the thread that first loads this class. That thread needs a Looper,
	 * or creating this Handler fails.
	 */
	public Handler handler = new Handler(Looper.myLooper());

	public void setContext(Context context) {
		this.context = context;
	}

	public IBinder binder;

	private boolean bound;

	public static final ZendeVoConnector INSTANCE = new ZendeVoConnector();

	public IBinder getService() {
		return binder;
	}

	public boolean isConnected() {
		return binder != null;
	}

	public ServiceConnection serviceConnection = new ServiceConnection() {
		// The proxy gets the binder and the death link is set before listeners hear of it, so they
		// can call the proxy at once.
		@Override
		public void onServiceConnected(ComponentName componentName, IBinder binder) {
			Logger.info(TAG, "------------- service [com.android.dualscreenmanager] connected! -------------");
			ZendeVoConnector.this.binder = binder;
			ZendeVoServiceProxy.getInstance().attachBinder(binder);
			linkDeathRecipient(ZendeVoConnector.this.binder);
			notifyConnected();
		}

		// Listeners are told before the binder is cleared, and then a rebind is queued.
		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			if (ZendeVoConnector.this.binder == null) {
				return;
			}
			Logger.error(TAG, "------------- service [com.android.dualscreenmanager] disconnected! -------------");
			notifyDisconnected();
			ZendeVoConnector.this.binder = null;
			scheduleRebind();
		}
	};

	public static ZendeVoConnector getInstance() {
		return INSTANCE;
	}

	/**
	 * Clears the proxy so calls return ERROR_SERVICE_DOWN until the retry, which reuses the last
	 * callback after RETRY_DELAY_MS.
	 */
	public final void scheduleRebind() {
		ZendeVoServiceProxy.getInstance().clearService();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				bind(ZendeVoConnector.this.callback);
			}
		}, RETRY_DELAY_MS);
	}

	/**
	 * setContext must be called first. When already connected, this only notifies again.
	 */
	public void bind(ServiceCallback callback) {
		this.callback = callback;
		if (isConnected()) {
			notifyConnected();
			return;
		}

		Intent intent = new Intent();
		intent.setClassName("com.android.dualscreenmanager", "com.android.dualscreenmanager.ZendeVoManagerService");

		boolean result = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		bound = bound || result;

		Logger.debug(TAG, "----------------- bind service[com.android.dualscreenmanager] "
				+ (result ? "success" : "fail") + "---------------------");
		// A refused bind reports onError, then retries every RETRY_DELAY_MS with no limit.
		if (!result) {
			notifyError();
			scheduleRebind();
		}
	}

	public void unbind() {
		handler.removeCallbacksAndMessages(null);
		if (bound) {
			Logger.debug(TAG, "----------------- unbind service[com.android.dualscreenmanager] ---------------------");
			context.unbindService(serviceConnection);
			bound = false;
			binder = null;
			callback = null;
		}
	}

	public final void linkDeathRecipient(final IBinder binder) {
		// linkToDeath throws RemoteException when the binder is already dead; the exception is
		// logged and no recipient is linked.
		try {
			binder.linkToDeath(new IBinder.DeathRecipient() {
				@Override
				public void binderDied() {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (ZendeVoConnector.this.binder != binder) {
								return;
							}
							Logger.error(TAG, "------------- service [com.android.dualscreenmanager] binder died!!!-------------");
							notifyDisconnected();
							ZendeVoConnector.this.binder = null;
							scheduleRebind();
						}
					});
				}
			}, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public final void notifyDisconnected() {
		if (callback != null) {
			callback.onDisconnected();
		}
	}

	public final void notifyError() {
		if (callback != null) {
			callback.onError();
		}
	}

	/**
	 * Always passes null; ZendeVoManager swaps in the proxy.
	 */
	public final void notifyConnected() {
		ServiceCallback cb = callback;
		if (cb != null) {
			cb.onConnected(null);
		}
	}

}
