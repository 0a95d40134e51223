/*
 * Reads a whole OkHttp response body as text while leaving its bytes in the source for later
 * readers.
 */
package app.network2

import java.io.IOException
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource

object ResponseBodyReader {
    @Throws(IOException::class)
    @JvmStatic
    fun readAsString(responseBody: ResponseBody): String {
        val source: BufferedSource = responseBody.source()
        // Long.MAX_VALUE asks the source to buffer everything until the body ends.
        source.request(Long.MAX_VALUE)
        val buffer: Buffer = source.buffer
        var charset: Charset? = null
        val contentType: MediaType? = responseBody.contentType()
        if (contentType != null) {
            charset = contentType.charset()
        }
        if (charset == null) {
            charset = Charset.defaultCharset()
        }
        // Reading from a clone leaves the original buffer untouched, so the body can still be
        // consumed afterwards. The charset comes from Content-Type, for example "text/plain;
        // charset=utf-8" gives UTF-8, and falls back to the platform default.
        return buffer.clone().readString(charset)
    }
}
