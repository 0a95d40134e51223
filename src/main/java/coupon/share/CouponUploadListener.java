/*
 * Redeclares three UploadListener callbacks with unchanged signatures as the listener type used by
 * the coupon upload helpers.
 */
package coupon.share;

import media.MediaItem2;

import upload2.UploadListener;

public interface CouponUploadListener extends UploadListener {
    @Override
    void onUploadTaskCreated(MediaItem2 mediaItem, String requestId);

    @Override
    void onUploadProgress(MediaItem2 mediaItem, long total, long current, int percent);

    @Override
    void onUploadCanceled(MediaItem2 mediaItem);
}
