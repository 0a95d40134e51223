/*
 * The callback a queue manager calls when one of its tasks changes.
 */
package upload2;

public interface UploadQueueListener {

	public void onQueueChanged(UploadQueueManager provider, UploadTask task);
}
