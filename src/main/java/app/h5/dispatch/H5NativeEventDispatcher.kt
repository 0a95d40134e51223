/*
 * Maps a web page's event code to the native handler that serves it and returns that handler's
 * string result to the caller. getName advertises the supported codes as one "::"-joined string.
 * handleEvent then picks a handler by exact code match, builds a fresh instance for each call, and
 * passes the activity, event and callback through unchanged. A null code, or any code without its
 * own branch, goes to H5EventHandler, and the caller gets null.
 */
package app.h5.dispatch

import androidx.appcompat.app.AppCompatActivity
import app.album.FileUploadHandler
import app.album.LinkHandler
import app.album.NetworkTypeHandler
import app.h5.H5WebViewProvider
import app.h5.bridge.NativeHandler
import com.quarinex.common.h5.h5handler.AppH5DownloadFileHandler
import com.quarinex.common.h5.h5handler.AppH5GetPositionHandler
import com.quarinex.common.h5.h5handler.AppH5OpenAlbumHandler
import com.quarinex.common.h5.h5handler.AppH5RecorderHandler
import com.quarinex.common.h5.h5handler.AppH5ScanHandler
import com.quarinex.common.h5.h5handler.AppH5ShareHandler
import com.quarinex.common.h5.h5handler.AppH5TakePhotoHandler
import com.quarinex.common.h5.h5handler.AppH5TakeVideoHandler
import com.quarinex.common.h5.h5handler.FilePreviewHandler
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.shell.h5Event.H5EventHandler

/*
 * Routes H5 event codes to their native handlers; unknown codes go to H5EventHandler.
 */
class H5NativeEventDispatcher : NativeHandler {
    override fun getName(): String {
            // Every code here ends with "::", including the last one. Codes such as choiceTools,
            // printBill and the print_ entries have no branch in handleEvent, so they reach its
            // else case.
            return "downloadFiles::previewFile::choiceTools::takePhoto::takeVideo::openAlbum::scan::getNetType::getCurrentPosition::openLink::share::startRecordAudio::stopRecordAudio::onRecordAudioEnd::selectFile::labelPrinterDirection::printBill::print_init_bluetooth::print_open_set_page::print_receipt::"
        }

    override fun handleEvent(
        activity: AppCompatActivity,
        jsEvent: H52NativeEvent,
        native2H5Callback: H5WebViewProvider.NativeEventListener?
    ): String? {
        // Matching is exact and case-sensitive. A new handler object is created on every event, so
        // this class keeps no handler between events.
        return when (jsEvent.code) {
            // A missing code cannot be routed, so the event goes to the shared H5EventHandler and
            // null is returned, the same as in the else branch.
            null -> {
                H5EventHandler.handleH5Event(jsEvent)
                null
            }
            "openAlbum" -> AppH5OpenAlbumHandler().handleEvent(
                activity,
                jsEvent,
                native2H5Callback
            )
            "takePhoto" -> AppH5TakePhotoHandler().handleEvent(
                activity,
                jsEvent,
                native2H5Callback
            )
            "takeVideo" -> AppH5TakeVideoHandler().handleEvent(
                activity,
                jsEvent,
                native2H5Callback
            )
            "downloadFiles" -> AppH5DownloadFileHandler().handleEvent(
                activity,
                jsEvent,
                native2H5Callback
            )
            "previewFile" -> FilePreviewHandler().handleEvent(activity, jsEvent, native2H5Callback)
            "getCurrentPosition" ->
                AppH5GetPositionHandler().handleEvent(activity, jsEvent, native2H5Callback)
            "scan" -> AppH5ScanHandler().handleEvent(activity, jsEvent, native2H5Callback)
            "share" -> AppH5ShareHandler().handleEvent(activity, jsEvent, native2H5Callback)
            "openLink" -> LinkHandler().handleEvent(activity, jsEvent, native2H5Callback)
            "getNetType" -> NetworkTypeHandler().handleEvent(activity, jsEvent, native2H5Callback)
            "startRecordAudio", "stopRecordAudio", "onRecordAudioEnd" -> AppH5RecorderHandler().handleEvent(activity, jsEvent, native2H5Callback)
            "selectFile" -> FileUploadHandler().handleEvent(activity, jsEvent, native2H5Callback)
            else -> {
                H5EventHandler.handleH5Event(jsEvent)
                null
            }
        }
    }
}
