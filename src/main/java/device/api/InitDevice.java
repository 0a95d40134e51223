/*
 * Declares device initialisation with int error codes, a serial number getter, and a listener
 * built on a remote-interface stub.
 */
package device.api;

import android.os.RemoteException;

import device.remote.RemoteInterface;

public interface InitDevice {

	/**
	 * The three error codes are -1, -2 and -3, all distinct.
	 */
	public static final int ERR_NOT_READY = -1;
	public static final int ERR_BUSY = -2;
	public static final int ERR_FAILED = -3;

	abstract public String getSn();

	/** Init listener that ignores the reported result. */
	class InitListenerStub extends RemoteInterface.Stub {
		/**
		 * The body is empty, so status and msg are dropped; subclass and override to act on the
		 * result.
		 */
		@Override
		public void onInitResult(int status, String msg)
				throws RemoteException {
		}
	}

	abstract public int open();

	int checkInit(String sn);

	void setOnInitListener(InitListenerStub listener);
	
}
