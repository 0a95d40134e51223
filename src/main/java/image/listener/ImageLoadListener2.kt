package image.listener

import android.graphics.drawable.Drawable

/**
 * The image listener the app's Kotlin view helpers take: an ImageLoadListener for loads that end
 * in a Drawable (what ImageLoader2 hands back through Glide).
 */
interface ImageLoadListener2 : ImageLoadListener<Drawable>
