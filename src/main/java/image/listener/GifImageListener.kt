/*
 * Marks image load listeners whose loaded result is a Glide GifDrawable.
 */
package image.listener

import com.bumptech.glide.load.resource.gif.GifDrawable

interface GifImageListener : ImageLoadListener<GifDrawable> {

}
