package zendevo;

import android.content.Context;
import android.os.Build;

/**
 * @Desc: 对外提供访问接口
 */
public final class ZendeVoManager {

	public static final ZendeVoManager INSTANCE = new ZendeVoManager();

	public Context context;

	public static final String DEVICE_MODEL = "AECR C10";

	public void setContext(Context context) {
		this.context = context;
	}

	public static ZendeVoManager getInstance() {
		return INSTANCE;
	}

	/**
	 * 连接副屏服务
	 * @param callback 回调
	 */
	public void connect(ServiceCallback callback) {
		// On the target device, the connector's null service is replaced with the proxy before
		// reaching the caller.
		if (isAecrDevice()) {
			ZendeVoConnector connector = ZendeVoConnector.getInstance();
			// setContext must have been called on this manager before connecting.
			connector.setContext(context);
			connector.bind(new ServiceCallback() {
				@Override
				public void onConnected(ZendeVoService service) {
					if (callback!= null)
						callback.onConnected(ZendeVoServiceProxy.getInstance());
				}

				@Override
				public void onDisconnected() {
					if (callback != null)
						callback.onDisconnected();
				}

				@Override
				public void onError() {
					if (callback != null)
						callback.onError();
				}

			});
		} else {
			// Elsewhere, the no-op service is handed over at once, on the calling thread.
			if (callback != null)
				callback.onConnected(NoOpZendeVoService.getInstance());
		}
	}

	/**
	 * 断开服务
	 */
	public void disconnect() {
		if (isAecrDevice()) { // AECR C10
			ZendeVoConnector.getInstance().unbind();
		}
	}

	public static boolean isAecrDevice() {
		// Case-insensitive match of Build.DEVICE against DEVICE_MODEL.
		return Build.DEVICE.equalsIgnoreCase(DEVICE_MODEL);
	}

}
