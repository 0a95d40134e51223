package vs

import android.graphics.Bitmap
import android.util.LruCache

/**
 * Pictures made from a video (its covers), kept by key in memory up to an eighth of the heap; the least recently
 * used go first.
 */
class BitmapCache {

    private val cache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    fun get(key: String): Bitmap? = cache.get(key)

    fun put(key: String, bitmap: Bitmap) {
        cache.put(key, bitmap)
    }

    fun clear() {
        cache.evictAll()
    }
}
