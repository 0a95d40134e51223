package image.listener

import android.widget.ImageView

/**
 * @description 图片加载监听器
 */
interface ImageLoadListener<T> {
    /**
     * Notified after image resource started loaded
     *
     * @param view
     * @param imageUri
     */
    fun onLoadStarted(view: ImageView?, imageUri: String?)
    /**
     * Notified when image resource failed to load.
     *
     * @return whether this listener has consumed the event
     */
    fun onLoadFailed(view: ImageView?, imageUri: String?): Boolean
    /**
     * Notified when image resource is loaded.
     *
     * @return whether this listener has consumed the event
     */
    fun onResourceReady(view: ImageView?, imageUri: String?, loadedImage: T?): Boolean
 }
