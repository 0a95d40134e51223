/*
 * Connects the app to a remote data channel service so it can send a registration id and receive
 * pushed data. Binding registers a PushCallback under the app's package name and creates a
 * main-looper handler. Callbacks from PushCallback and ResultCallback arrive on binder threads and
 * are turned into messages. handleMessage then delivers them on the main thread to the push
 * listener or to the per-request error listener. The bound flag stops bindService from registering
 * twice, and ensureConnected clears it so a dead binder is replaced.
 */
package app.device2;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.execption.DeviceStatusException;
import core.DataChannelService;
import core.PushCallbackHolder;
import core.ResultCallbackStubHolder;
import remote.ServiceManager;
import device.api.PushDevice;

import java.io.UnsupportedEncodingException;

/**
 * 数据通道接口
 * 
 * 
 */

public final class DataChannelManagerImp implements PushDevice,
		Handler.Callback {

	/**
	 * These are the message codes read by handleMessage. MSG_RESULT and MSG_ERROR carry an
	 * Object[] of {listener, text}, and MSG_PUSH_DATA carries the decoded String.
	 */
	public static final int MSG_RESULT = 0;
	public static final int MSG_ERROR = 1;
	public static final int MSG_PUSH_DATA = 2;

	public static final String serviceName = "service_biz";
	public static final String charsetName = "UTF-8";

	public WeiposSdk platform;
	public PushDataListener pushListener;
	public DataChannelService remote;
	public boolean bound = false;

	public Handler handler = null;

	public DataChannelManagerImp() throws DeviceStatusException{
		platform = (WeiposSdk)WeiposSdk.getInstance();
		if(platform.ensureConnected()){
			bindService();
		}
	}

	public final void ensureConnected(){
		if(!platform.ensureConnected()) return;
		if (remote != null) {
			IBinder binder = remote.asBinder();
			if (binder.isBinderAlive() && binder.pingBinder()) {
				return;
			}
		}
		// 重连
		remote = null;
		// Clearing bound is needed here; otherwise the guard in bindService would return early and
		// no new proxy would be fetched.
		bound = false;
		bindService();
		if(remote == null){
			platform.logServiceNotFound(DataChannelManagerImp.class.getName());
		}
	}

	public void bindService() throws DeviceStatusException {
		// Does nothing before the platform is initialised or while already bound, so repeated
		// calls keep a single registered PushCallback.
		if (!platform.isInit() || bound) {
			return;
		}

		ServiceManager serviceMgr = platform.getWeiposService();
		try {
			IBinder binder = serviceMgr.getService(serviceName);
			if (binder != null) {
				this.remote = DataChannelService.Stub.asInterface(binder);
				remote.registerCallback(platform.getPkgName(),
						new PushCallback());
				bound = true;
				handler = null;
				// Each bind replaces any earlier handler, and callbacks always run on the main
				// looper.
				this.handler = new Handler(Looper.getMainLooper(), this);
			} else {
				if (WeiposSdk.isChineseLocale(this.platform
						.getContext())) {
					this.platform.showError(String.format(
							"不支持 %s能力！", "DataChannel"));
				} else {
					this.platform
							.showError(String
									.format("Does not support the ability to %1$s !",
											"DataChannel"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			platform.showError(e.getMessage());
		}
	}

	@Override
	public void destory() {

		try {
			if (remote != null) {
				// Unregistering has to happen before the fields are nulled, because it needs the
				// platform's package name.
				remote.unregisterCallback(platform.getPkgName());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		remote = null;
		platform = null;
		handler = null;
		pushListener = null;
	}

	@Override
	public void setOnPushDataListener(PushDataListener listener) {
		this.pushListener = listener;
	}

	@Override
	public void registerPush(String registerId, PushErrorListener errorListener) {
		// A null registerId is ignored, and the error listener is not called.
		if (registerId != null) {
			try {
				ensureConnected();
				// After ensureConnected, this call does nothing when bound is already true.
				bindService();
				if (remote != null) {
					String packageName = platform.getPkgName();
					byte[] sethostData = registerId
							.getBytes(DataChannelManagerImp.charsetName);
					remote.sendData(packageName, sethostData,
							new ResultCallback(errorListener));
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (errorListener != null) {
					errorListener.onError(e.getMessage());
				}
			}
		}
	}

	public final void sendToHandler(int what, Object obj) {
		if (handler != null) {
			Message msg = handler.obtainMessage(what);
			msg.obj = obj;
			handler.sendMessage(msg);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_RESULT:
			Object[] payload = (Object[]) msg.obj;
			String result;
			if (payload != null) {
				PushErrorListener callback = (PushErrorListener) payload[0];
				result = (String) payload[1];
				if (callback != null) {
					callback.onPushData(result);
				}
			} else {
				Log.e("Weipos", "缺少回调类和结果！");
			}
			// Releases the listener and result references held by the Message.
			msg.obj = null;
			break;
		case MSG_ERROR:
			Object[] errObj = (Object[]) msg.obj;
			String error;
			if (errObj != null) {
				PushErrorListener callback = (PushErrorListener) errObj[0];
				error = (String) errObj[1];
				if (callback != null) {
					callback.onError(error);
				}
			} else {
				Log.e("Weipos", "缺少回调类和结果！");
			}
			break;
		case MSG_PUSH_DATA:
			String push = (String) msg.obj;
			if (pushListener != null) {
				pushListener.onPushMessage(push);
			}
			break;
		}
		return false;
	}

	public class PushCallback extends
			PushCallbackHolder.PushCallbackStub {

		@Override
		public void onPushData(byte[] data) throws RemoteException {
			// Runs on a binder thread. The bytes are decoded as UTF-8 and posted so the push
			// listener runs on the main thread; pushes that arrive while no handler exists are
			// dropped.
			try {
				String message = new String(data,
						DataChannelManagerImp.charsetName);
				if (handler != null) {
					Message msg = handler.obtainMessage(MSG_PUSH_DATA);
					msg.obj = message;
					handler.sendMessage(msg);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	public class ResultCallback extends
			ResultCallbackStubHolder.ResultCallbackStub {

		public PushErrorListener callback;

		public ResultCallback(PushErrorListener callback) {
			this.callback = callback;
		}

		@Override
		public void onResult(byte[] result) throws RemoteException {
			// A null result is reported to the listener as an error, not as empty data.
			if (result != null) {
				try {
					String resultText = new String(result,
							DataChannelManagerImp.charsetName);
					sendToHandler(MSG_RESULT, new Object[] { callback, resultText });
				} catch (Exception e) {
					e.printStackTrace();
					deliverError(e.getMessage());
				}
			} else {
				deliverError("没有返回数据！");
			}
		}

		public final void deliverError(String error) {
			sendToHandler(MSG_ERROR, new Object[] { callback, error });
		}

		@Override
		public void onError(String msg) throws RemoteException {
			deliverError(msg);
		}
	}
}
