/*
 * Redeclares three UploadListener callbacks with @Override; implementers still have to supply
 * every callback, as ImagePublishPanel's anonymous listener does.
 */
package live.boost.publish;

import media.MediaItem2;
import upload2.UploadListener;

public interface BoostUploadListener extends UploadListener {
	@Override
	void onUploadTaskCreated(MediaItem2 item, String taskId);

	@Override
	void onUploadProgress(MediaItem2 item, long finished, long total, int percent);

	@Override
	void onUploadCanceled(MediaItem2 item);
}
