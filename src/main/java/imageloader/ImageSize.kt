package imageloader

import image.listener.StorageUtils

/**
 * The size an image binding loads a picture at: the longest side in pixels (StorageUtils' sizes), the screen's
 * longest side, or the picture's own size.
 */
enum class ImageSize(val pixels: Int) {
    SMALL(StorageUtils.SMALL),
    MIDDLE(StorageUtils.MIDDLE),
    SCREEN(0),
    ORIGINAL(StorageUtils.ORIGINAL)
}
