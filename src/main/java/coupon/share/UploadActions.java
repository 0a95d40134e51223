/*
 * Static hooks that take a CouponUploadListener plus one upload event's data; as written each body
 * is empty, so calling them does nothing with the listener or arguments.
 */
package coupon.share;

import media.MediaItem2;

public final class UploadActions {

    public static void onUploadTaskCreated(CouponUploadListener listener, MediaItem2 mediaItem, String requestId) {

    }

    public static void onUploadProgress(CouponUploadListener listener, MediaItem2 mediaItem, long total, long current, int percent) {

    }

    public static void onUploadCanceled(CouponUploadListener listener, MediaItem2 mediaItem) {

    }
}
