/*
 * Controls a remote sound-wave receiver service and relays what it hears back to the app. Each
 * control method runs ensureConnected and then forwards the call, only printing RemoteExceptions.
 * One SonarReceiver stub is kept for the object's lifetime and handed to the service. Data that
 * stub receives on a binder thread is posted to a main-looper handler, and handleMessage passes
 * the bytes to the ReceiveListener. destory detaches the stub from the service and nulls every
 * field.
 */
package app.device2;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import cn.weipass.pos.sdk.execption.DeviceStatusException;
import remote.ServiceManager;
import device.api.ReceiverDevice;
import sonar.SonarCallback;
import sonar.SonarService;

/**
 * 声波接收管理实现类
 */

public final class SonarManagerImp implements ReceiverDevice, Handler.Callback {

	public final static String serviceName = "service_sonar";

	public WeiposSdk platform;
	public SonarService service;
	public Handler handler = null;

	/**
	 * The same stub instance is registered on every bind, so the service always calls back into
	 * this object.
	 */
	public SonarReceiver callbackStub = new SonarReceiver();
	public ReceiveListener callback;

	public SonarManagerImp() throws DeviceStatusException{
		platform = (WeiposSdk)WeiposSdk.getInstance();
		if(platform.ensureConnected()){
			bindService();
		}
	}

	@Override
	public void setOnReceiveListener(final ReceiveListener callback) {
		this.callback = callback;

		ensureConnected();

		if (service != null) {
			try {
				// The callback is stored even when the service cannot be reached. The stub is
				// registered here, and ensureConnected registers it again after a rebind.
				service.setSonarCallback(callbackStub);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setReceiveMode(final int mode) {
		ensureConnected();

		if (service != null) {
			try {
				service.setReceiveMode(mode);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void startReceive() {
		ensureConnected();

		if (service != null) {
			try {
				service.startReceive();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void pause() {
		ensureConnected();

		if (service != null) {
			try {
				service.pause();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void release() {
		ensureConnected();

		if (service != null) {
			try {
				service.release();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Pushes the bytes into the remote service; nothing here decodes or keeps them.
	 */
	@Override
	public void onData(final byte[] data) {
		ensureConnected();

		if (service != null) {
			try {
				service.onData(data);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	public final void ensureConnected(){
		// Skips all checks when the platform is not connected. A binder that is alive and answers
		// a ping is kept as it is.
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
		if(service == null){
			platform.logServiceNotFound(SonarManagerImp.class.getName());
		} else if (callback != null) {
			try {
				service.setSonarCallback(callbackStub);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	public final void bindService() {
		ServiceManager serviceMgr = platform.getWeiposService();
		try {
			IBinder binder = serviceMgr.getService(serviceName);
			if (binder != null) {
				this.service = SonarService.Stub.asInterface(binder);
				handler = null;
				// The handler is rebuilt on each successful bind and always uses the main looper,
				// so listener calls happen on the main thread.
				this.handler = new Handler(Looper.getMainLooper(), this);
			} else {
				if(WeiposSdk.isChineseLocale(platform.getContext())){
					platform.showError(String.format("不支持 %s能力！", "Photograph"));
				}else{
					platform.showError(String.format("Does not support the ability to %1$s !", "Photograph"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			platform.showError(e.getMessage());
		}
	}

	@Override
	public void destory() {
		// Clearing the handler first makes any onReceive that is still arriving drop its data
		// instead of posting it.
		handler = null;
		if (service != null) {
			try {
				service.setSonarCallback(null);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		callbackStub = null;
		service = null;
		callback = null;
		platform = null;
	}
	
	public class SonarReceiver extends SonarCallback.SonarCallbackStub {

		@Override
		public void onReceive(byte[] data) throws RemoteException {
			// Every message uses code 0. handleMessage does not check the code; it only reads the
			// byte array in obj.
			if (handler != null) {
				Message msg = handler.obtainMessage(0);
				msg.obj = data;
				handler.sendMessage(msg);
			}
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		if (callback != null) {
			callback.onReceive((byte[]) msg.obj);
		}
		return false;
	}

}
