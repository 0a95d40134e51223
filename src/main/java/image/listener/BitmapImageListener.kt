/*
 * Marks image load listeners that receive the loaded result as a Bitmap.
 */
package image.listener

import android.graphics.Bitmap

interface BitmapImageListener : ImageLoadListener<Bitmap> {

}
