/*
 * Gives access to a remote STM32 version service through the DeviceServiceClient base. This class
 * supplies the service name, the proxy built from a received binder, and a hook run on connection.
 * Version calls go through only when isServiceAvailable() is true, and getVersion returns null on
 * failure. Events from the service are forwarded as empty messages to a handler that the caller
 * sets.
 */
package app.device2;

import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import device.api.VersionDevice;
import stm32.Stm32EventCallback;
import stm32.Stm32Service;

/**
 * STM32版本管理
 *
 */
public class Stm32ManagerImp extends DeviceServiceClient implements VersionDevice {
	
	public final static String serviceName = "service_stm32";
	
	public Stm32Service service;
	public Handler handler;
	
	public Stm32ManagerImp()  {

	}
	
	
	@Override
	public IInterface getInterface() {
		return service;
	}


	@Override
	public void onBinderReceived(IBinder binder) {
		// The old proxy is dropped first, so a null binder leaves service null.
		service = null;
		if(binder != null){
			service = Stm32Service.Stub.asInterface(binder);
		}
	}


	@Override
	public String getServiceName() {
		return serviceName;
	}

	@Override
	public void refreshVersion() {
		if(isServiceAvailable()){
			try {
				service.refreshVersion();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getVersion() {
		if(isServiceAvailable()){
			try {
				return service.getVersion();
			} catch (RemoteException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}
	
	public class Stm32EventReceiver extends Stm32EventCallback.EventCallbackStub{

		@Override
		public void onEvent(int event) throws RemoteException {
			if(handler != null){
				// The event int becomes the message's what code. Events are dropped while no
				// handler is set.
				handler.sendEmptyMessage(event);
			}
		}
		
	}

	@Override
	public void onServiceConnected() {
		if(service != null){
			try {
				service.setEventCallback(new Stm32EventReceiver());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void destory() {
		
	}


	@Override
	public void setCallbackHandler(Handler handler) {
		this.handler = handler;
	}
	
}
