/*
 * Static targets for the upload callbacks that ImagePublishPanel's listener forwards. Every method
 * body is empty, so task-created, progress, cancel, pause and per-item failure events have no
 * effect.
 */
package live.boost.publish;

import media.MediaItem2;

public final class UploadListenerHelper {

	public static void handleTaskCreated(BoostUploadListener listener, MediaItem2 item, String taskId) {
	}

	public static void handleProgress(BoostUploadListener listener, MediaItem2 item, long finished, long total, int percent) {
	}

	public static void handleCanceled(BoostUploadListener listener, MediaItem2 item) {
	}

	public static void handleFailed(BoostUploadListener listener, MediaItem2 item, int errorCode, String message) {
	}

	public static void handlePaused(BoostUploadListener listener, MediaItem2 item) {
	}
}
