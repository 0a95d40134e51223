/*
 * Serves the H5 take-photo request: handleEvent creates a .jpg path, starts a capture into it and
 * returns null at once. The capture callback later runs onPhotoPicked, which decodes the file at
 * that same path. Param.outputType then decides the reply: save a copy and report its path, upload
 * the file and report the server value, or report the capture uri. Every reply reaches the page
 * through native2H5Callback, either as code 0 with width, height and url, or as 101 or 106 with a
 * message.
 */
package com.quarinex.common.h5.h5handler

import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.h5.bridge.NativeHandler
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.Native2H5Event
import com.quarinex.component.util.AppActivityResultUtil
import files.AppFileUtils
import image.BitmapSaver
import imaging.BitmapDecoder
import app.log.Logger
import media.MediaItem2
import media.UploadType
import org.json.JSONObject
import params.JsParam
import app.upload.FileUpDownloadApi
import upload2.UploadListener
import app.h5.H5WebViewProvider

class AppH5TakePhotoHandler : NativeHandler {

    companion object {
        /**
         * This is static, so the capture lambda passes everything in explicitly. filePath must be
         * the path given to takePicture, because the bitmap is read from it and not from uri.
         */
        private fun onPhotoPicked(
            jsEvent: H52NativeEvent,
            filePath: String,
            handler: AppH5TakePhotoHandler,
            native2H5Callback: H5WebViewProvider.NativeEventListener?,
            activity: AppCompatActivity,
            uri: Uri?
        ) {
            Logger.log("h5 takePhoto uri: $uri")
            // A null uri means no photo came back, and it is answered with 101 and an empty
            // message.
            if (uri != null) {
                val param = jsEvent.parseObject(Param::class.java)
                val bitmap = BitmapDecoder.decodeFile(filePath)
                // 1 is also the Param default, so a page that omits outputType gets a saved copy.
                // A value of 2 uploads the file, and 0 or any other value returns uri.toString().
                when (param.outputType) {
                    1 -> {
                        val file2 = BitmapSaver.save(activity, bitmap)
                        handler.sendImageResult(native2H5Callback!!, bitmap, file2)
                    }
                    2 -> handler.uploadImage(activity, native2H5Callback!!, filePath, bitmap)
                    else -> handler.sendImageResult(native2H5Callback!!, bitmap, uri.toString())
                }
            } else {
                handler.sendResult(native2H5Callback!!, "101", "")
            }
        }
    }

    override fun handleEvent(
        activity: AppCompatActivity,
        jsEvent: H52NativeEvent,
        native2H5Callback: H5WebViewProvider.NativeEventListener?
    ): String? {
        // The same path is used for the capture target and for the later decode, so it is captured
        // by the lambda below.
        val filePath = AppFileUtils.createFilePath(activity, null, ".jpg")
        AppActivityResultUtil.takePicture(activity, filePath) { uri ->
            onPhotoPicked(jsEvent, filePath, this, native2H5Callback, activity, uri)
        }
        return null
    }

    private fun uploadImage(
        activity: AppCompatActivity,
        native2H5Callback: H5WebViewProvider.NativeEventListener,
        filePath: String,
        bitmap: Bitmap
    ) {
        showProgress(activity, true)
        FileUpDownloadApi.getInstance()
            .uploadManager
            .upload(UploadType.PHOTO, filePath, object : UploadListener {
                // On success, url is the remark of the upload result, while width and height still
                // come from the locally decoded bitmap.
                override fun onUploadSucceed(result: MediaItem2?) {
                    showProgress(activity, false)
                    val url = result?.remark
                    sendImageResult(native2H5Callback, bitmap, url)
                }

                // A failure is answered with 106, while a cancel is answered with 101; both carry
                // the same message text.
                override fun onUploadFailed(result: MediaItem2?,code: Int, message: String?) {
                    showProgress(activity, false)
                    sendResult(native2H5Callback, "106", "图片上传失败")
                }

                override fun onUploadCanceled(result: MediaItem2?) {
                    showProgress(activity, false)
                    sendResult(native2H5Callback, "101", "图片上传失败")
                }

                override fun onUploadProgress(result: MediaItem2?, num: Long, totalSize: Long, progress: Int) {
                }

                override fun onUploadTaskCreated(result: MediaItem2?, taskId: String?) {
                }
            })
    }

    private fun showProgress(activity: AppCompatActivity, show: Boolean) {
        // 当前不显示加载进度
    }

    private fun sendResult(
        native2H5Callback: H5WebViewProvider.NativeEventListener,
        code: String,
        message: String?
    ) {
        // A null message is sent as an empty string, so the event always carries a non-null text.
        native2H5Callback.onNativeEvent(Native2H5Event(code, message ?: ""))
    }

    private fun sendImageResult(
        native2H5Callback: H5WebViewProvider.NativeEventListener,
        bitmap: Bitmap,
        result: String?
    ) {
        val json = JSONObject()
        json.put("width", bitmap.width)
        json.put("height", bitmap.height)
        // In org.json, put with a null value removes the key, so a null url leaves the page with
        // only width and height.
        json.put("url", result)
        native2H5Callback.onNativeEvent(Native2H5Event("0", json))
    }

    data class Param(
        var outputType: Int = 1// 0原图 2 上传图片返回的地址
    ) : JsParam
}
