/*
 * Wraps a photo upload for an order editor and turns its completion into an RxJava stream. The
 * constructor passes the upload queue manager and photo to RichEditorPicUploadObject.
 * waitUploadSuccess emits true at once if the object already has a URL. Otherwise it installs a
 * listener and starts the upload, emitting true on success or an error on failure. getItemType
 * gives the view type used for this item.
 */
package com.quarinex.decoration.marketing.model;

import android.text.TextUtils;

import com.quarinex.album.model.Photo;

import coupon.share.CouponUploadListener;
import coupon.share.UploadActions;
import app.log.Logger;
import media.MediaItem2;
import upload2.DefaultUploadQueueManager;
import upload2.UploadNotifier;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ImageOrderEditModel extends RichEditorPicUploadObject implements ViewTypeItem {

    public ImageOrderEditModel(DefaultUploadQueueManager uploadManager, Photo photo) {
        super(uploadManager, photo);
    }

    /**
     * The URL is checked when a subscriber arrives, not when this method is called, because the
     * flatMap body runs only once Observable.just emits on subscription. Each subscription that
     * finds no URL calls setListener and start again.
     */
    public Observable<Boolean> waitUploadSuccess() {
        final RichEditorPicUploadObject upload = this;
        return Observable.just(upload)
                .flatMap(new Function<RichEditorPicUploadObject, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(final @NonNull RichEditorPicUploadObject upload) throws Exception {
                        // already uploaded: nothing to wait for
                        if (!TextUtils.isEmpty(upload.getUrl())) {
                            return Observable.just(true);
                        } else {
                            // Observable.create runs this body once per subscriber. The emitter is
                            // captured by the listener so that callbacks arriving later can end
                            // the stream.
                            return Observable.create(new ObservableOnSubscribe<Boolean>() {
                                @Override
                                public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                                    upload.setListener(new CouponUploadListener() {
                                        @Override
                                        public void onUploadFailed(int code, String message) {
                                            Logger.debug(String.format("onUploadFailed i=%s, s=%s", code, message));
                                            // Only this two-argument failure callback ends the
                                            // stream with an error, using the upload message as
                                            // the exception text.
                                            emitter.onError(new Exception(message));
                                        }

                                        @Override
                                        public void onUploadSucceed(MediaItem2 item) {
                                            // Emits a single true and then completes, so a
                                            // subscriber sees exactly one value on success.
                                            emitter.onNext(true);
                                            emitter.onComplete();
                                        }

                                        @Override
                                        public void onUploadCanceled(MediaItem2 item) {
                                            // The remaining callbacks forward to UploadActions or
                                            // UploadNotifier with this listener and emit nothing.
                                            // Cancel, pause, progress, task creation and the
                                            // item-level failure therefore leave the stream open.
                                            UploadActions.onUploadCanceled(this, item);
                                        }

                                        @Override
                                        public void onUploadFailed(MediaItem2 item, int code, String message) {
                                            UploadNotifier.notifyFailed(this, item, code, message);
                                        }

                                        @Override
                                        public void onUploadPaused(MediaItem2 item) {
                                            UploadNotifier.onUploadPaused(this, item);
                                        }

                                        @Override
                                        public void onUploadProgress(MediaItem2 item, long current, long total, int progress) {
                                            UploadActions.onUploadProgress(this, item, current, total, progress);
                                        }

                                        @Override
                                        public void onUploadTaskCreated(MediaItem2 item, String taskId) {
                                            UploadActions.onUploadTaskCreated(this, item, taskId);
                                        }
                                    });
                                    // The listener is set before start so that any callback fired
                                    // from start reaches this emitter.
                                    upload.start();
                                }
                            });
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public int getItemType() {
        // Returns the value from ViewTypeItem.types.getVIEW_TYPE_ITEN(), which any other item
        // returning the same constant shares.
        return ViewTypeItem.types.getVIEW_TYPE_ITEN();
    }
}
