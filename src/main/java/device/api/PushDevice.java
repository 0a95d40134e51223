/*
 * Declares destroyable push registration by bpId. A PushErrorListener is given at registration,
 * and a PushDataListener for messages is set separately.
 */
package device.api;

public interface PushDevice extends Destroyable {

	public void registerPush(String bpId, PushErrorListener listener);

	public void setOnPushDataListener(PushDataListener listener);

	interface PushDataListener {
		
		public void onPushMessage(String message);
		
	}

	interface PushErrorListener {

		public void onPushData(String errMsg);

		public void onError(String errData);

	}
	
}
