/*
 * Holds a mutable, nullable thumbnail bitmap with a time and an index.
 */
package thumb

import android.graphics.Bitmap

data class AppThumb(
        var bitmap: Bitmap?,
        var time: Long = 0,
        var index: Int

)
