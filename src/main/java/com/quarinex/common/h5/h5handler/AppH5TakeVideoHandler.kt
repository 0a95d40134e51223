/*
 * Records a video for an H5 page and reports it back through the native callback in one of three
 * forms, chosen by the page's outputType. handleEvent parses Param, creates an .mp4 destination
 * path and starts recording with the length limit. When recording finishes, the callback routes
 * the returned URI to a local-file reply, a content-URI reply or an upload. Each reply reads
 * width, height and duration with MediaMetadataRetriever, takes the byte size from the destination
 * path, and sends a JSON object with code "0". Uploads answer "106" on failure and "101" on
 * cancel, and all results arrive asynchronously after handleEvent has returned.
 */
package com.quarinex.common.h5.h5handler

import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.h5.bridge.NativeHandler
import app.h5.bridge.NativeNames
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.Native2H5Event
import com.quarinex.component.util.AppActivityResultUtil
import app.log.Logger
import files.AppFileUtils
import image.BitmapSaver
import app.h5.H5WebViewProvider.NativeEventListener
import media.MediaItem2
import media.UploadType
import org.json.JSONObject
import params.JsParam
import java.io.File
import ui.FileUrlHelper
import app.upload.FileUpDownloadApi
import upload2.UploadListener
import upload2.UploadNotifier

/**
 * 录制视频，返回视频信息：{'width':视频宽,'height':视频高,'duration':视频时长,'url':'','length':视频大小,'coverUrl':''}
 *
 * outputType：1=返回本地文件地址；2=上传视频后返回上传结果地址；其他=返回录制得到的uri
 */
class AppH5TakeVideoHandler : NativeHandler {

    /**
     * Sends a bare code and text message with no JSON body; the upload callbacks use it for the
     * error codes "101" and "106".
     */
    fun sendResult(nativeCallback: NativeEventListener, code: String, message: String) {
        nativeCallback.onNativeEvent(Native2H5Event(code, message))
    }

    /**
     * For outputType 1, metadata is read through the content URI, while url becomes a file URL
     * built from the local path. The cover frame is embedded inline as Base64 rather than saved to
     * disk.
     */
    fun sendVideoInfoFromFile(activity: AppCompatActivity, nativeCallback: NativeEventListener, data: Uri, videoPath: String) {
        val medaMetadataRetriever = MediaMetadataRetriever()
        medaMetadataRetriever.setDataSource(activity, data)

        val width = medaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        val height = medaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        val rotation = medaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        // Duration is in milliseconds, for example "12345" becomes 12345. A missing key gives 0,
        // but non-integer text would throw NumberFormatException from toInt.
        val duration = medaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
            ?: 0

        // The frame must be grabbed before release on the next line, because the retriever cannot
        // be used after it is released.
        val coverUrl = BitmapSaver.toBase64(medaMetadataRetriever.frameAtTime)
        medaMetadataRetriever.release()
        // The size comes from the destination path, not the URI; File.length returns 0 if nothing
        // exists at that path.
        val length = File(videoPath).length()

        val videoInfo = JSONObject()
        videoInfo.put("width", width)
        videoInfo.put("height", height)
        videoInfo.put("duration", duration)
        videoInfo.put("length", length)
        videoInfo.put("url", FileUrlHelper.toFileUrl(videoPath))
        videoInfo.put("coverUrl", coverUrl)

        nativeCallback.onNativeEvent(Native2H5Event("0", videoInfo))
    }

    /**
     * For the default outputType, url is the recorder's URI string as returned. The cover frame is
     * written to a file by BitmapSaver.saveBitmap and reported as a file URI.
     */
    fun sendVideoInfoFromUri(activity: AppCompatActivity, nativeCallback: NativeEventListener, data: Uri, videoPath: String) {
        val medaMetadataRetriever = MediaMetadataRetriever()
        medaMetadataRetriever.setDataSource(activity, data)

        val width = medaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        val height = medaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        val rotation = medaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        val duration = medaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
            ?: 0

        val coverUrl = BitmapSaver.saveBitmap(activity, medaMetadataRetriever.frameAtTime)
        medaMetadataRetriever.release()
        val length = File(videoPath).length()

        val videoInfo = JSONObject()
        videoInfo.put("width", width)
        videoInfo.put("height", height)
        videoInfo.put("duration", duration)
        videoInfo.put("length", length)
        videoInfo.put("url", data.toString())
        videoInfo.put("coverUrl", Uri.fromFile(File(coverUrl)).toString())

        nativeCallback.onNativeEvent(Native2H5Event("0", videoInfo))
    }

    /**
     * Used after a successful upload: it reads metadata directly from the local path and extracts
     * no cover frame, because url and coverUrl come from the upload result.
     */
    fun sendVideoInfoFromPath(activity: AppCompatActivity, nativeCallback: NativeEventListener, videoPath: String, url: String?, coverUrl: String?) {
        val medaMetadataRetriever = MediaMetadataRetriever()
        medaMetadataRetriever.setDataSource(videoPath)

        val width = medaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        val height = medaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        val rotation = medaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        val duration = medaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
            ?: 0
        medaMetadataRetriever.release()

        val length = File(videoPath).length()

        val videoInfo = JSONObject()
        videoInfo.put("width", width)
        videoInfo.put("height", height)
        videoInfo.put("duration", duration)
        videoInfo.put("length", length)
        // With org.json, putting a null value removes the key, so a null url or coverUrl is left
        // out of the reply rather than sent as null.
        videoInfo.put("url", url)
        videoInfo.put("coverUrl", coverUrl)


        nativeCallback.onNativeEvent(Native2H5Event("0", videoInfo))
    }

    /**
     * Hands the recorded file to the upload manager as a VIDEO upload. The page gets a reply only
     * from the cancel, three-argument failure and success callbacks.
     */
    fun uploadVideo(activity: AppCompatActivity, nativeCallback: NativeEventListener, videoPath: String) {
        setLoading(activity, true)
        FileUpDownloadApi.getInstance().uploadManager.upload(UploadType.VIDEO, videoPath, object : UploadListener {
            override fun onUploadTaskCreated(info: MediaItem2?, taskId: String?) {
            }

            override fun onUploadProgress(info: MediaItem2?, num: Long, totalSize: Long, progress: Int) {
            }

            // A pause is forwarded to UploadNotifier as a cancellation, and nothing is sent to the
            // page.
            override fun onUploadPaused(info: MediaItem2?) {
                UploadNotifier.notifyCanceled(this, info)
            }

            override fun onUploadCanceled(info: MediaItem2?) {
                setLoading(activity, false)
                sendResult(nativeCallback, "101", "")
            }

            // This two-argument failure overload only notifies UploadNotifier; the page is
            // answered by the three-argument overload below.
            override fun onUploadFailed(code: Int, msg: String) {
                UploadNotifier.notifyFailedLegacy(this, code, msg)
            }

            override fun onUploadFailed(info: MediaItem2?, errCode: Int, msg: String?) {
                setLoading(activity, false)
                sendResult(nativeCallback, "106", "视频上传失败");
            }

            override fun onUploadSucceed(mediaItem2: MediaItem2?) {
                setLoading(activity, false)
                // The uploaded item's remark becomes url and its videoCoverUrl becomes coverUrl,
                // with size and dimensions still taken from the local file.
                sendVideoInfoFromPath(activity, nativeCallback, videoPath, mediaItem2?.remark, mediaItem2?.videoCoverUrl);
            }
        })
    }

    fun setLoading(activity: AppCompatActivity, show: Boolean) {
    }

    override fun handleEvent(
        activity: AppCompatActivity,
        jsEvent: H52NativeEvent,
        nativeCallback: NativeEventListener?
    ): String? {
        val param = jsEvent.parseObject(Param::class.java)

        // The same path is passed to the recorder and later read for the size or upload, so it
        // must be created before recording starts.
        val destFile = AppFileUtils.createFilePath(activity, null, ".mp4")
        // A null URI in the completion callback means no video was returned, and the page gets
        // "101".
        AppActivityResultUtil.takeVideoWithLimit(activity, destFile, param.videoLength) {
            Logger.debug("h5 takeVideo uri: ${it}")
            if (it != null) {
                // For example, 1 reports the local file and 2 uploads first; any other value, such
                // as 0 or 3, reports the content URI.
                when (param.outputType) {
                    1 -> {
                        sendVideoInfoFromFile(activity, nativeCallback!!, it, destFile)
                    }
                    2 -> {
                        uploadVideo(activity, nativeCallback!!, destFile)
                    }
                    else -> {
                        sendVideoInfoFromUri(activity, nativeCallback!!, it, destFile)
                    }
                }
            } else {
                nativeCallback?.onNativeEvent(Native2H5Event("101", ""))
            }
        }
        // Returns null straight away, because every result is delivered later through
        // nativeCallback.
        return null
    }

    override fun getName(): String {
        return NativeNames.emptyName(this)
    }

    /**
     * Missing JSON fields default to a videoLength of 1 and an outputType of 1, which is the
     * local-file reply.
     */
    data class Param(var videoLength: Int = 1, var outputType: Int = 1) :
        JsParam

}
