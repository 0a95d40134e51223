/*
 * Serves a web page's request to pick photos or videos from the device album and answers with one
 * JSON array describing every picked item. handleEvent reads the request, configures and opens the
 * album, then routes each picked item by media kind and outputType to a file URL, Base64 or upload
 * path. Every path ends by appending one object to a JSONArray shared by the whole selection and
 * calling checkAddIsCompleted, which sends the array to the listener once it holds as many entries
 * as items were picked. Uploads finish later, so array order follows completion order, not pick
 * order.
 */
package com.quarinex.common.h5.h5handler

import android.graphics.Bitmap
import app.album.AlbumResultConsumer
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import image.BitmapSaver
import app.h5.bridge.NativeHandler
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.quarinex.album.AlbumManager
import com.quarinex.album.AlbumMediaOptions
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.Native2H5EventV2
import app.h5.H5WebViewProvider.NativeEventListener
import imaging.BitmapDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import params.JsParam
import media.MediaItem2
import media.UploadType
import app.rx.RxLifecycleBinder
import ui.FileUrlHelper
import app.upload.FileUpDownloadApi
import upload2.UploadListener

/**
 * Holds no per-request state of its own: each selection gets its own jsonArray and checkCount,
 * passed down through every helper, so two requests never share results.
 */
class AppH5OpenAlbumHandler : NativeHandler {
    // Web 侧入参：chooseType(选择类型)、maxCount(最大选择数)、outputType(输出类型)。
    data class Param(
        var chooseType: Int = 0,
        var maxCount: Int = 1,
        var outputType: Int = 0
    ) : JsParam

    private fun setLoadingVisible(activity: AppCompatActivity, visible: Boolean) {
        // 空实现
    }

    // 基于 chooseType/maxCount/outputType 打开相册，并按 outputType 分发到上传、编码输出或直接返回本地路径。
    override fun handleEvent(activity: AppCompatActivity, jsEvent: H52NativeEvent, native2HCallback: NativeEventListener?):String? {
        // Fields absent from the event keep the defaults: chooseType 0 for mixed photo and video,
        // maxCount 1 for single selection, outputType 0 for file URLs.
        val param = jsEvent.parseObject(Param::class.java)

        // 根据 chooseType 动态配置相册筛选项。
        val optionsBuilder = AlbumMediaOptions.Builder()
        // Multi-select is switched on only when maxCount exceeds 1, so maxCount 1 gives single
        // selection and maxCount 9 allows several; the limit itself is set after the when, for
        // every chooseType.
        when (param.chooseType) {
            1 -> {
                optionsBuilder.selectPhotoOnly()
                optionsBuilder.setMultiSelectPhoto(param.maxCount > 1)
            }
            2 -> {
                optionsBuilder.selectVideoOnly()
                optionsBuilder.setMultiSelectVideo(param.maxCount > 1)
            }
            else -> {
                // 兼顾未知 chooseType，保持默认的图片/视频混合模式。
                optionsBuilder.selectPhotoAndVideo()
                optionsBuilder.setMultiSelectPhoto(param.maxCount > 1)
                optionsBuilder.setMultiSelectVideo(param.maxCount > 1)
            }
        }

        optionsBuilder.setMaxCount(param.maxCount)

        // The album result arrives later through the callback, with activity passed for both
        // arguments; handleEvent does not wait for it.
        AlbumManager.newSelectionCreator()
            .setOptions(optionsBuilder.build())
            .openAlbumWithCallback(activity, activity) { it ->
                if (it == null || it.isEmpty()) {
                    sendEvent(native2HCallback!!, "101", "")
                    return@openAlbumWithCallback
                }
                setLoadingVisible(activity, true)
                // checkCount fixes how many entries must arrive before the array is sent; each
                // item below adds exactly one entry on every path, including failed or cancelled
                // uploads.
                val checkCount = it.size
                val jsonArray = JSONArray()
                it.forEach {
                    if (it.isVideo()) {
                        val videoPath = it.path
                        when (param.outputType) {
                            // 返回本地视频地址，并附带编码后的封面。
                            1 -> addVideoResult(checkCount, jsonArray, activity, native2HCallback!!, videoPath)
                            // 上传获取 Web 可用的地址。
                            2 -> uploadVideo(checkCount, jsonArray, activity, native2HCallback!!, videoPath)
                            // 默认：返回本地视频与封面文件的 file:// 地址。
                            else -> addVideoWithLocalCover(checkCount, jsonArray, activity, native2HCallback!!, videoPath)
                        }
                    } else {
                        val picPath = it.path
                        // Every image is decoded, even when it is only uploaded, because
                        // addImageResult reads width and height from the bitmap.
                        val bitmap = BitmapDecoder.decodeFile(picPath)
                        when (param.outputType) {
                            2 -> {
                                uploadImage(checkCount, jsonArray, activity, native2HCallback!!, picPath, bitmap)
                            }
                            1 -> {
                                // With observeOn(mainThread) the onNext lambda runs on the main
                                // thread, so toBase64 executes there; an exception thrown inside
                                // that lambda is routed by RxJava to the error consumer passed as
                                // the second argument.
                                Observable.just(true)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .`as`(RxLifecycleBinder.bindToLifecycle(activity))
                                    .subscribe(
                                        {
                                            val base64 = BitmapSaver.toBase64(bitmap)
                                            addImageResult(checkCount, jsonArray, activity, native2HCallback!!, bitmap, base64)
                                        },
                                        AlbumResultConsumer(this, checkCount, jsonArray, activity, native2HCallback!!, bitmap)
                                    )
                            }
                            else -> addImageResult(checkCount, jsonArray, activity, native2HCallback!!, bitmap, Uri.fromFile(File(picPath)).toString())
                        }
                    }
                }
            }
        // Always null: the answer reaches the page asynchronously through native2HCallback after
        // the album returns.
        return null
    }

    /**
     * Builds the outputType 1 video entry: width and height as metadata strings, null if the file
     * lacks them, duration in milliseconds with a missing value read as 0, size in bytes from
     * File.length, url from FileUrlHelper and a Base64 cover taken from a frame of the video.
     */
    private fun addVideoResult(
        checkCount: Int,
        jsonArray: JSONArray,
        activity: AppCompatActivity,
        native2HCallback: NativeEventListener,
        videoPath: String
    ) {
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(videoPath)
        val width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) // 宽度
        val height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) // 高度
        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) // 旋转角度
        val duration = (mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?:"0").toInt() // 时长
        val coverBitmap = mmr.frameAtTime
        val coverUrl = BitmapSaver.toBase64(coverBitmap)
        // The retriever is released only after the frame has been taken, because extracting it
        // needs the data source still open.
        mmr.release()
        val length=File(videoPath).length()
        val item = JSONObject()
        item["width"] = width
        item["height"] = height
        item["duration"] = duration
        item["length"] = length
        item["url"] = FileUrlHelper.toFileUrl(videoPath)
        item["coverUrl"] = coverUrl
        item["type"] = 1

        jsonArray.add(item)
        checkAddIsCompleted(checkCount, jsonArray, activity, native2HCallback)
    }

    /**
     * Image entries carry type 0 and the decoded bitmap's pixel size; value is the url and can be
     * null when an upload returned no remark or Base64 encoding failed.
     */
    private fun addImageResult(
        checkCount: Int,
        jsonArray: JSONArray,
        activity: AppCompatActivity,
        native2HCallback: NativeEventListener,
        bitmap: Bitmap,
        value: String?
    ) {
        val item = JSONObject()
        item["width"] = bitmap.width
        item["height"] = bitmap.height
        item["url"] = value
        item["type"] = 0
        jsonArray.add(item)
        checkAddIsCompleted(checkCount, jsonArray, activity, native2HCallback)
    }

    /**
     * Used by uploadVideo for all three outcomes: metadata is re-read from the local file, while
     * url and coverUrl come from the upload result and are null whenever mediaItem is null.
     */
    private fun addVideoResultWithCover(
        checkCount: Int,
        jsonArray: JSONArray,
        activity: AppCompatActivity,
        native2HCallback: NativeEventListener,
        videoPath: String,
        videoUrl: String?,
        coverUrl: String?
    ) {
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(videoPath)
        val width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) // 宽度
        val height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) // 高度
        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) // 旋转角度
        val duration = (mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?:"0").toInt() // 时长
        mmr.release()
        val length=File(videoPath).length()
        val item = JSONObject()
        item["width"] = width
        item["height"] = height
        item["duration"] = duration
        item["length"] = length
        item["url"] = videoUrl
        item["coverUrl"] = coverUrl
        item["type"] = 1

        jsonArray.add(item)
        checkAddIsCompleted(checkCount, jsonArray, activity, native2HCallback)
    }

    private fun addVideoWithLocalCover(
        checkCount: Int,
        jsonArray: JSONArray,
        activity: AppCompatActivity,
        native2HCallback: NativeEventListener,
        videoPath: String
    ) {
        // 取视频帧作为封面并保存为本地文件
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(videoPath)
        val width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) // 宽度
        val height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) // 高度
        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) // 旋转角度
        val duration = (mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?:"0").toInt() // 时长
        val coverBitmap = mmr.frameAtTime
        val coverPath = BitmapSaver.saveBitmap(activity, coverBitmap)
        mmr.release()
        val length = File(videoPath).length()

        val item = JSONObject()
        item["width"] = width
        item["height"] = height
        item["duration"] = duration
        item["length"] = length
        // 以 file:// 形式返回本地地址。
        item["url"] = Uri.fromFile(File(videoPath)).toString()
        // coverPath is wrapped in File and Uri.fromFile, so saveBitmap must return a usable local
        // path for this line to succeed.
        item["coverUrl"] = Uri.fromFile(File(coverPath)).toString()
        item["type"] = 1

        jsonArray.add(item)
        checkAddIsCompleted(checkCount, jsonArray, activity, native2HCallback)
    }

    /**
     * Called once per added entry: with checkCount 3, the first two calls see size 1 and 2 and do
     * nothing, the third sees 3 and sends. Because each item adds exactly one entry, the size
     * reaches checkCount only once per selection.
     */
    private fun checkAddIsCompleted(
        checkCount: Int,
        jsonArray: JSONArray,
        activity: AppCompatActivity,
        native2HCallback: NativeEventListener
    ) {
        if (jsonArray.size >= checkCount) {
            setLoadingVisible(activity, false)
            Observable.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLifecycleBinder.bindToLifecycle(activity))
                .subscribe(
                    {
                        // The fastjson array is serialized and re-parsed into an
                        // org.json.JSONArray, the type given to Native2H5EventV2 here, and sent
                        // with code 0 instead of the 101 used on failure.
                        val event = Native2H5EventV2("0", org.json.JSONArray(jsonArray.toJSONString()))
                        native2HCallback.onNativeEvent(event)
                    },
                    {
                        // If building or delivering the event throws, the page gets code 101 with
                        // empty data instead of the array.
                        sendEvent(native2HCallback, "101", "")
                    }
                )
        }
    }

    private fun uploadImage(
        checkCount: Int,
        jsonArray: JSONArray,
        activity: AppCompatActivity,
        native2HCallback: NativeEventListener,
        picPath: String,
        bitmap: Bitmap
    ) {
        // The returned MediaItem2's remark is used as the image url; failure and cancel also add
        // an entry, so one lost upload cannot stop checkCount from being reached, though its url
        // may then be null.
        FileUpDownloadApi.getInstance().uploadManager.upload(
            UploadType.PHOTO,
            picPath,
            object : UploadListener {
                override fun onUploadProgress(mediaItem: MediaItem2?, taskId: Long, totalBytes: Long, progress: Int) {
                    //不处理
                }

                override fun onUploadTaskCreated(mediaItem: MediaItem2?, taskId: String?) {
                    //不处理
                }

                override fun onUploadSucceed(mediaItem: MediaItem2?) {
                    val imgUrl = mediaItem?.remark
                    addImageResult(checkCount, jsonArray, activity, native2HCallback, bitmap, imgUrl)
                }

                override fun onUploadFailed(mediaItem: MediaItem2?, errorCode: Int, errorInfo: String?) {
                    val imgUrl = mediaItem?.remark
                    addImageResult(checkCount, jsonArray, activity, native2HCallback, bitmap, imgUrl)
                }

                override fun onUploadCanceled(mediaItem: MediaItem2?) {
                    val imgUrl = mediaItem?.remark
                    addImageResult(checkCount, jsonArray, activity, native2HCallback, bitmap, imgUrl)
                }
            }
        )
    }

    /**
     * Follows the same completion rule as uploadImage: every outcome adds one video entry, taking
     * remark as url and videoCoverUrl as the cover.
     */
    private fun uploadVideo(
        checkCount: Int,
        jsonArray: JSONArray,
        activity: AppCompatActivity,
        native2HCallback: NativeEventListener,
        videoPath: String
    ) {
        FileUpDownloadApi.getInstance().uploadManager.upload(
            UploadType.VIDEO,
            videoPath,
            object : UploadListener {
                override fun onUploadProgress(mediaItem: MediaItem2?, taskId: Long, totalBytes: Long, progress: Int) {
                    //不处理
                }

                override fun onUploadTaskCreated(mediaItem: MediaItem2?, taskId: String?) {
                    //不处理
                }

                override fun onUploadSucceed(mediaItem: MediaItem2?) {
                    val videoUrl = mediaItem?.remark
                    val coverUrl = mediaItem?.videoCoverUrl
                    addVideoResultWithCover(checkCount, jsonArray, activity, native2HCallback, videoPath, videoUrl, coverUrl)
                }

                override fun onUploadFailed(mediaItem: MediaItem2?, errorCode: Int, errorInfo: String?) {
                    val videoUrl = mediaItem?.remark
                    val coverUrl = mediaItem?.videoCoverUrl
                    addVideoResultWithCover(checkCount, jsonArray, activity, native2HCallback, videoPath, videoUrl, coverUrl)
                }

                override fun onUploadCanceled(mediaItem: MediaItem2?) {
                    val videoUrl = mediaItem?.remark
                    val coverUrl = mediaItem?.videoCoverUrl
                    addVideoResultWithCover(checkCount, jsonArray, activity, native2HCallback, videoPath, videoUrl, coverUrl)
                }
            }
        )
    }

    companion object {
        /** The error path of the base64 chain: the image goes in with a null url. */
        @JvmStatic
        fun forwardBitmapError(handler: AppH5OpenAlbumHandler, checkCount: Int, jsonArray: JSONArray, activity: AppCompatActivity,
                               native2HCallback: NativeEventListener, bitmap: Bitmap, e: Throwable) {
            // Adding the entry even on error keeps the count moving toward checkCount, so the rest
            // of the selection is still sent.
            handler.addImageResult(checkCount, jsonArray, activity, native2HCallback, bitmap, null)
        }
    }

    /**
     * Sends a bare status code with string data; handleEvent and checkAddIsCompleted use it with
     * 101 for an empty pick or a failed delivery.
     */
    private fun sendEvent(native2HCallback: NativeEventListener, code: String, data: String) {
        val event = Native2H5EventV2(code, data)
        native2HCallback.onNativeEvent(event)
    }
}
