/*
 * Declares a destroyable status source that is read directly by getAccStatus or through a
 * StatusCallback passed to the request and cancel calls.
 */
package device.api;

/**
 * 震动传感器接口
 */
public interface AccStatusDevice extends Destroyable {

	public interface StatusCallback {

		public void onSuccess();

		public void onFailure();

	}

	public void cancelAccStatus(StatusCallback statusCallback);

	public void requestAccStatus(StatusCallback statusCallback);

	public boolean getAccStatus();

}
