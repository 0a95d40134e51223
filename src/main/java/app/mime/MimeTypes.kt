/*
 * Works out a MIME type from the extension in a URL's last path segment. It falls back to a
 * generic image or video type chosen by fileType.
 */
package app.mime

import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.core.net.toUri
import java.util.Locale

fun getMimeType(url: String?, fileType: String?): String {
    // Only the text after the last dot counts: "a/report.PDF" gives ".PDF". A segment with no dot,
    // or a null url, gives an empty suffix.
    val suffix = (url?.toUri()?.lastPathSegment?.let {
        if (it.contains(".")) {
            it.substring(it.lastIndexOf("."))
        } else {
            null
        }
    } ?: "")

    // The leading dot is dropped and the extension lowercased, so ".PDF" is looked up as "pdf".
    var format = if (suffix.startsWith(".")) {
        MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(suffix.substring(1).lowercase(Locale.getDefault()))
    } else {
        ""
    }

    if (TextUtils.isEmpty(format)) {
        if (fileType == "1") {
            format = "image/*"
        } else if (fileType == "2") {
            format = "video/*"
        }
    }
    return format ?: ""
}
