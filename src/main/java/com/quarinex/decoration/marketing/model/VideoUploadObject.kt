/*
 * Uploads the video file of a Photo as an upload task. It forwards the task's callbacks to an
 * optional uploadListener. On success it records the cover url first, then tells the result
 * listener and then uploadListener. waitUploadSuccess turns the upload into an Observable that
 * installs its own uploadListener before starting the task.
 */
package com.quarinex.decoration.marketing.model

import android.text.TextUtils
import com.quarinex.album.model.Photo
import params.JsParam
import coupon.share.CouponUploadListener
import coupon.share.UploadActions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.log.Logger
import media.MediaItem2
import media.UploadType
import upload2.AbstractUploadTask
import upload2.DefaultUploadQueueManager
import upload2.UploadListener
import upload2.UploadNotifier

class VideoUploadObject(
    uploadQueueManager: DefaultUploadQueueManager?,
    var photo: Photo?,
    val listener: UploadResultListener?
) : AbstractUploadTask(uploadQueueManager), JsParam {
    /**
     * waitUploadSuccess replaces this field, so a listener set earlier stops receiving callbacks
     * once a wait begins.
     */
    var uploadListener: UploadListener? = null
    var coverImg: String? = null
    /**
     * Only forwards the cancel; the parent's handler is not called here.
     */
    override fun onUploadCanceled(kwFileInfo: MediaItem2) {
        uploadListener?.onUploadCanceled(kwFileInfo)
    }

    override fun onUploadFailed(i: Int, s: String?) {
        super.onUploadFailed(i, s)
        uploadListener?.onUploadFailed(i, s)
    }

    override fun onUploadSucceed(kwFileInfo: MediaItem2) {
        super.onUploadSucceed(kwFileInfo)
        // coverImg is set before either listener runs, so handleUploadResult can already read it.
        coverImg = kwFileInfo.videoCoverUrl
        listener?.handleUploadResult(this)
        uploadListener?.onUploadSucceed(kwFileInfo)
    }

    // Emits true at once if already uploaded, otherwise starts the upload and emits true when it succeeds.
    fun waitUploadSuccess(): Observable<Boolean> {
        return Observable.just(this)
            .flatMap { item: VideoUploadObject ->
                if (!TextUtils.isEmpty(item.url)) {
                    return@flatMap Observable.just(true)
                } else {
                    return@flatMap Observable.create<Boolean> { emitter ->
                        item.uploadListener = object : CouponUploadListener {
                            // Only this two-argument failure ends the stream with an error. The
                            // media-based failure below just passes the event on to
                            // UploadNotifier.
                            override fun onUploadFailed(i: Int, s: String) {
                                Logger.debug(String.format("onUploadFailed i=%s, s=%s", i, s))
                                emitter.onError(Exception(s))
                            }

                            override fun onUploadSucceed(kwFileInfo: MediaItem2) {
                                emitter.onNext(true)
                                emitter.onComplete()
                            }

                            override fun onUploadFailed(media: MediaItem2, errorCode: Int, errorMsg: String?) {
                                UploadNotifier.notifyFailed(this, media, errorCode, errorMsg)
                            }

                            override fun onUploadCanceled(media: MediaItem2) {
                                UploadActions.onUploadCanceled(this, media)
                            }

                            override fun onUploadProgress(media: MediaItem2, total: Long, current: Long, percent: Int) {
                                UploadActions.onUploadProgress(this, media, total, current, percent)
                            }

                            override fun onUploadPaused(media: MediaItem2) {
                                UploadNotifier.onUploadPaused(this, media)
                            }

                            override fun onUploadTaskCreated(media: MediaItem2, requestId: String?) {
                                UploadActions.onUploadTaskCreated(this, media, requestId)
                            }

                        }
                        // The listener is installed before start, so callbacks fired during start
                        // still reach the emitter.
                        item.start()
                    }
                }
            }
            .observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getFilePath(): String {
        // Falls back to an empty path when the photo or its uri is null.
        return photo?.mediaUriOfPath?.path ?: ""
    }

    override fun getFileType(): UploadType {
        return UploadType.VIDEO
    }

    fun setWebUrl(value: String?) {
        this.webUrl = value
    }

    interface UploadResultListener {
        /**
         * Called from onUploadSucceed with this task after coverImg has been set.
         */
        fun handleUploadResult(`object`: VideoUploadObject?)
    }
}
