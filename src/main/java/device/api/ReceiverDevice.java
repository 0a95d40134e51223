/*
 * Declares a destroyable byte receiver that is started, paused and released, with incoming bytes
 * passed to a ReceiveListener and the mode set as a plain int.
 */
package device.api;

public interface ReceiverDevice extends Destroyable {

	public static final int RECV_NONE = 0;
	public static final int RECV_ACTIVE = 1;
	public static final int RECV_PAUSED = 2;

	public void onData(byte[] data);

	public void pause();

	public void setReceiveMode(int mode);

	public void release();

	public void setOnReceiveListener(ReceiveListener l);

	void startReceive();
	
	interface ReceiveListener {
		void onReceive(byte[] data);
	}

}
