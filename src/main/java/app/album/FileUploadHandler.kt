/*
 * Lets an H5 page pick any document on the device and upload it, then reports the result back
 * through the native-to-H5 listener. handleEvent starts the picker through pickFile and returns
 * null at once, so the answer only ever arrives asynchronously. pickFile turns the chosen Uri into
 * a File. uploadFile then passes that file's path to the shared upload manager and maps the
 * cancel, failure and success callbacks to event codes 101, 106 and 0.
 */
package app.album

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.documentfile.provider.DocumentFile
import app.h5.H5WebViewProvider
import app.h5.bridge.NativeHandler
import app.upload.FileUpDownloadApi
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.Native2H5Event
import com.quarinex.component.util.AppActivityResultUtil
import storage.FileUtil
import media.MediaItem2
import media.UploadType
import app.common.FileUtils
import org.json.JSONObject
import upload2.UploadListener
import java.io.File

class FileUploadHandler : NativeHandler {

    override fun handleEvent(activity: AppCompatActivity, jsEvent: H52NativeEvent, native2H5Callback: H5WebViewProvider.NativeEventListener?): String? {
        pickFile(activity, native2H5Callback)
        return null
    }

    fun pickFile(activity: AppCompatActivity, native2H5Callback: H5WebViewProvider.NativeEventListener?) {
        AppActivityResultUtil.launchOpenDocument(activity, arrayOf("*/*")) { it: Uri? ->
            if (it == null) {
                native2H5Callback?.onNativeEvent(Native2H5Event("101", "访问文件失败"))
                return@launchOpenDocument
            }

            val df = DocumentFile.fromSingleUri(activity, it)
            val fileName = df?.name
            // When the document provider gives no display name, FileUtils resolves the file from
            // the Uri alone. Otherwise FileUtil gets it with the name prefixed by an underscore.
            val file = if (fileName.isNullOrEmpty()) {
                FileUtils.getFile(it)
            } else {
                FileUtil.getFile(activity, it, "_$fileName")
            }

            uploadFile(activity, native2H5Callback, file)
        }
    }

    fun uploadFile(activity: AppCompatActivity, native2H5Callback: H5WebViewProvider.NativeEventListener?, file: File) {
        setLoading(activity, true)
        // The progress and task-created callbacks are ignored. Only the three terminal callbacks
        // clear loading and notify the page.
        FileUpDownloadApi.getInstance().getUploadManager().upload(UploadType.UN_KNOW, file.absolutePath, object : UploadListener {
            override fun onUploadProgress(info: MediaItem2?, num: Long, totalSize: Long, progress: Int) {

            }

            override fun onUploadTaskCreated(info: MediaItem2?, taskId: String?) {
            }

            override fun onUploadCanceled(info: MediaItem2?) {
                setLoading(activity, false)
                native2H5Callback?.onNativeEvent(Native2H5Event("101", "取消上传"))
            }

            override fun onUploadFailed(info: MediaItem2?, code: Int, msg: String?) {
                setLoading(activity, false)
                native2H5Callback?.onNativeEvent(Native2H5Event("106", "上传失败"))
            }

            override fun onUploadSucceed(info: MediaItem2?) {
                setLoading(activity, false)
                val json = JSONObject()
                // A missing item or url is sent as an empty url string rather than leaving the key
                // out.
                json.put("url", info?.url ?: "")
                native2H5Callback?.onNativeEvent(Native2H5Event("0",  json))
            }
        })
    }

    private fun setLoading(activity: AppCompatActivity, loading: Boolean) {

    }
}
