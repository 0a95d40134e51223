/*
 * Records audio for a web page through three bridge event codes: start, stop, and registering a
 * listener for recordings that stop on their own. The active recorder and that listener live in
 * companion fields, so every handler instance shares them. Start asks for RECORD_AUDIO, records to
 * a file named by the current time in milliseconds, and schedules an automatic stop after
 * maxDuration seconds. Stop reads the file's duration, uploads it and reports the outcome to the
 * listener it was given. Destroying the activity stops any recording without uploading it and
 * drops the stored listener.
 */
package com.quarinex.common.h5.h5handler

import android.Manifest
import android.media.MediaMetadataRetriever
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.audio.AudioRecorder
import app.h5.H5WebViewProvider
import app.h5.bridge.NativeHandler
import app.upload.FileUpDownloadApi
import com.blankj.utilcode.util.PermissionUtils
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.Native2H5Event
import files.AppFileUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import params.JsParam
import media.MediaItem2
import media.UploadType
import org.json.JSONObject
import permission.PermissionRequester
import ui.ToastUtils2
import upload2.UploadListener

/**
 * h5调用到android端的事件处理类
 */
class AppH5RecorderHandler : NativeHandler, DefaultLifecycleObserver {
    companion object {
        /**
         * A non-null value means a recording is running: startRecording refuses to start while it
         * is set, and stopRecording clears it after handing the file to the upload.
         */
        var audioRecorder: AudioRecorder? = null
        /**
         * Receives the result of a timed automatic stop; it is set by "onRecordAudioEnd" and
         * cleared in onDestroy.
         */
        var endNative2H5Callback: H5WebViewProvider.NativeEventListener? = null
    }

    /**
     * Maximum length in seconds, as a string sent by the page.
     */
    data class Param(
        var maxDuration: String? = ""
    ) : JsParam

    override fun handleEvent( activity: AppCompatActivity , jsEvent: H52NativeEvent, native2H5Callback: H5WebViewProvider.NativeEventListener?): String? {
        // Registered so that onDestroy can stop a recording; the AndroidX lifecycle registry
        // ignores a second registration of the same observer instance.
        activity.lifecycle.addObserver(this)
        val paramObject = jsEvent.parseObject(Param::class.java)
        // For example "30" gives 30, while null, "" or "abc" gives 60; it is parsed for every code
        // but only start uses it.
        val maxDuration =  paramObject.maxDuration?.toLongOrNull() ?: 60
        // Unknown codes do nothing, and every code returns null, so results reach the page only
        // through the callbacks.
        when (jsEvent.code) {
            "startRecordAudio" -> {
                startRecording(activity, maxDuration, native2H5Callback)
            }

            "stopRecordAudio" -> {
                stopRecording(native2H5Callback)

            }

            "onRecordAudioEnd" -> {
                storeEndCallback(native2H5Callback)
            }

        }
        return null
    }

    fun startRecording(activity: AppCompatActivity, maxDuration: Long, native2H5Callback: H5WebViewProvider.NativeEventListener?) {
        val audioFilePath =
            AppFileUtils.getFile(activity, "record", "${System.currentTimeMillis()}.mp3")
        // A second start while recording shows a toast and sends no event to the page.
        if (audioRecorder != null) {
            ToastUtils2.showToast(activity, "正在录制")
            return
        }
        PermissionRequester.requestAll(
            activity,
            object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    audioRecorder = AudioRecorder(audioFilePath.absolutePath)
                    audioRecorder?.startRecording()
                    // Kept so the delayed stop below can tell whether this same recording is still
                    // the active one.
                    val startedRecorder = audioRecorder
                    // Codes sent to the page are "0" for success, "105" for denied permission,
                    // "106" for a failed upload and "101" for a cancelled upload.
                    native2H5Callback?.onNativeEvent(Native2H5Event("0","开始录音"))
                    // 到达最大时长后自动停止录音
                    activity.lifecycleScope.launch {
                        // This runs in the activity's lifecycleScope, so it is cancelled on
                        // destroy. It reports to the callback stored by "onRecordAudioEnd", not
                        // the start callback. If this recording was already stopped, audioRecorder
                        // is null or a newer recorder, and this does nothing.
                        delay(maxDuration * 1000)
                        if (audioRecorder === startedRecorder) {
                            stopRecording(endNative2H5Callback)
                        }
                    }
                }

                override fun onDenied() {
                    native2H5Callback?.onNativeEvent(Native2H5Event("105","权限获取失败"))
                }
            },
            Manifest.permission.RECORD_AUDIO
        )
    }


    /**
     * If nothing is recording, this does nothing and sends no event.
     */
    private fun stopRecording(native2H5Callback: H5WebViewProvider.NativeEventListener?) {
        audioRecorder?.let { audioRecorder ->
            audioRecorder.stopRecording()
            // The duration is in milliseconds; it stays 0 if the metadata is missing or reading it
            // throws.
            var duration: Long = 0
            val mediaMetadataRetriever = MediaMetadataRetriever()
            try {
                mediaMetadataRetriever.setDataSource(audioRecorder.audioFilePath)

                val durationStr = mediaMetadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION)

                duration = durationStr?.toLong() ?: 0

            } catch (e: Exception) {

            } finally {
                // Runs whether or not reading succeeded, so the retriever is always released.
                mediaMetadataRetriever.release()
            }
            // The upload runs asynchronously, and the recorder is cleared right after, so a new
            // recording can start while this upload is still in progress.
            uploadRecording(native2H5Callback,duration,audioRecorder.audioFilePath)
            // Qualified with Companion because the lambda parameter shadows the field name.
            Companion.audioRecorder = null
        }

    }

    private fun uploadRecording(native2H5Callback: H5WebViewProvider.NativeEventListener?,duration:Long,path:String) {
        FileUpDownloadApi.getInstance().uploadManager.upload(
            UploadType.AUDIO,
            path,
            object : UploadListener {
                override fun onUploadProgress(
                    info: MediaItem2?,
                    progress: Long,
                    total: Long,
                    percent: Int
                ) {

                }

                override fun onUploadTaskCreated(info: MediaItem2?, taskId: String?) {

                }

                override fun onUploadFailed(info: MediaItem2?, code: Int, msg: String?) {
                    native2H5Callback?.onNativeEvent(Native2H5Event("106","上传失败"))
                }

                override fun onUploadSucceed(info: MediaItem2?) {
                    native2H5Callback?.let {
                        val parseObject = JSONObject()
                        // Integer division to seconds, so 65432 ms is reported as 65.
                        parseObject.put("duration", duration / 1000)
                        parseObject.put("msg", "上传成功")
                        // Sends an empty url if the item or its url is null.
                        parseObject.put("url", info?.url?:"")
                        it.onNativeEvent(
                            Native2H5Event("0", parseObject)
                        )
                    }
                }

                override fun onUploadCanceled(info: MediaItem2?) {
                    native2H5Callback?.onNativeEvent(Native2H5Event("101","取消上传"))
                }

            })
    }

    /**
     * A recording still running is stopped but not uploaded, so its file is left in place.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        audioRecorder?.let {
            it.stopRecording()
            audioRecorder = null
        }
        endNative2H5Callback = null

    }

    /**
     * Only the most recent listener is kept.
     */
    private fun storeEndCallback(native2H5Callback: H5WebViewProvider.NativeEventListener?) {
        endNative2H5Callback = native2H5Callback
    }

}
