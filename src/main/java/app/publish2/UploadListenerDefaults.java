/*
 * Empty bodies for the cancel, progress and task-created callbacks; ImageUploadListener's default
 * methods call them, so those events are ignored unless a listener overrides them.
 */
package app.publish2;

import media.MediaItem2;

public final class UploadListenerDefaults {

    public static void notifyCanceled(ImageUploadListener listener, MediaItem2 item) {
    }

    public static void notifyProgress(
            ImageUploadListener listener,
            MediaItem2 item,
            long uploadedSize,
            long totalSize,
            int percent
    ) {
    }

    public static void notifyTaskCreated(ImageUploadListener listener, MediaItem2 item, String taskId) {
    }
}
